package com.belvinia.downpic

/** The view ids that the Kotlin code looks up. */
typealias ViewIds = R.id
