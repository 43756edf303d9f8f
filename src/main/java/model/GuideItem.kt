package model

/** One intro page: its picture, title and text. */
class GuideItem(val imageRes: Int, val title: String, val content: String)
