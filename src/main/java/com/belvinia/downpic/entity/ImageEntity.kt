/*
 * LitePal-persisted record holding a single image URL, empty by default.
 */
package com.belvinia.downpic.entity

import org.litepal.crud.LitePalSupport

class ImageEntity(
        var imgUrl:String=""
): LitePalSupport()
