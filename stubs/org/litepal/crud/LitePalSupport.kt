// Stand-in for LitePal, which no registry serves: the base class of the stored entities, with no members.
package org.litepal.crud

open class LitePalSupport
