package app.bureau.model;

/** A record DataRecordDao stores and reads (the DAO names no fields of it). */
public final class ContactTrack {
}
