package app.cache

/**
 * One visit of a screen journey: its id and when it was last used (VisitMap keeps it 30 minutes).
 */
class VisitRecord(var visitId: String, var lastUsedTimeMillis: Long)
