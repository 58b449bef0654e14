/*
 * Plain mutable holder of six string fields that all start empty.
 */
package com.belvinia.downpic.entity

class ZixunEntity {
    var title=""
    var image=""
    var desc=""
    var timeStr=""
    var href=""
    var label=""
}
