package app.items

/** One item handed from a source to its listener. */
interface SyncItem
