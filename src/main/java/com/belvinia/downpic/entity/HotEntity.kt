/*
 * Plain holder of two img strings and two oriimg strings.
 */
package com.belvinia.downpic.entity

class HotEntity(
        var img1:String="",
        var img2:String="",
        var oriimg1:String="",
        var oriimg2:String=""
)
