/*
 * LitePal-persisted record pairing a tag with an image URL.
 */
package com.belvinia.downpic.entity

import org.litepal.crud.LitePalSupport

class BizhiEntity(
        var tag:String="",
        var imgUrl:String=""
): LitePalSupport()
