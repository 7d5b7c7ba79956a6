package com.my.rct.view.sidebarview

/**
 * A row of the brand list: a brand, or a one-letter section header, with its pinyin initial.
 */
data class PinyinBrandBean(val brandName: String, val firstSpell: String)
