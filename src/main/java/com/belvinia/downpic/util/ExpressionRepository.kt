package com.belvinia.downpic.util

/** The image addresses of each tag, read once from expressions.tsv. */
object ExpressionRepository {
    private val imagesByTag: Map<String, List<String>> by lazy {
        javaClass.getResourceAsStream("/expressions.tsv")!!.bufferedReader().useLines { lines ->
            lines.filter { it.isNotBlank() }.map { it.split('\t') }.groupBy({ it[0] }, { it[1] })
        }
    }

    fun getImages(tag: String?): List<String> = imagesByTag[tag] ?: emptyList()
}
