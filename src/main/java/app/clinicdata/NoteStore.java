/*
 * Reads and writes note rows through the content resolver at RemindersContract.CONTENT_URI, and
 * turns each cursor row into a Notice. addNote is the entry point for plain text: it builds a
 * Notice with status 1 and passes it to insertNote, which stores only the title and status
 * columns.
 */
package app.clinicdata;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.provider.contract.RemindersContract;
import com.fenvevik.reveal.entities.Notice;
import com.fenvevik.reveal.utils.InputValidator;

import java.util.ArrayList;
import java.util.List;

public class NoteStore {
    private Context context;


    public NoteStore(Context context) {
        this.context = context;
    }

    /**
     * The id is bound as a selection argument against _id, so an id that matches no row deletes
     * nothing and raises no error.
     */
    public void deleteById(String noticeId) {

        context.getContentResolver().delete(RemindersContract.CONTENT_URI, "_id = ?", new String[]{noticeId});
    }

    public List<Notice> getAll() {
        List<Notice> notices = new ArrayList<>();
        // A null projection, selection and sort order fetch every column of every row in provider
        // order; a null cursor leaves the returned list empty rather than null.
        Cursor cursor = context.getContentResolver().query(RemindersContract.CONTENT_URI, null, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Notice notice = new Notice(cursor, context);
                notices.add(notice);
            }
            cursor.close();
        }
        return notices;
    }

    /**
     * Returns null when the cursor is null or has no row for the id; only the first matching row
     * is read.
     */
    public Notice findById(String noticeId) {
        Cursor cursor = context.getContentResolver().query(RemindersContract.CONTENT_URI, null, "_id = ?", new String[]{noticeId}, null);
        Notice notice = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                notice = new Notice(cursor, context);
            }
            cursor.close();
        }
        return notice;
    }

    public Uri insertNote(Notice notice) {
        ContentValues values = new ContentValues();

        values.put("title", notice.getTitle());
        values.put("status", notice.getStatus());

        return context.getContentResolver().insert(RemindersContract.CONTENT_URI, values);

    }

    /**
     * Text that InputValidator.isBlank rejects is dropped without any insert, and the Uri from
     * insertNote is discarded.
     */
    public void addNote(String note) {
        if (InputValidator.isBlank(note)) return;

        Notice notice = new Notice();
        notice.setStatus(1);
        notice.setTitle(note);

        insertNote(notice);
    }
}
