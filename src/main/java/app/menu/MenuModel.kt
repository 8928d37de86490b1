package app.menu

/** A menu. */
class MenuModel
