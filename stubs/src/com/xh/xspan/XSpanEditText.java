// Stand-in for XSpanEditText (com.github.lrCzh:xspan): XSpanEditText, an EditText that takes TextSpans.
package com.xh.xspan;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

import com.xh.xspan.textspan.IntegratedSpan;
import com.xh.xspan.textspan.TextSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Keeps IntegratedSpans whole: onSelectionChanged moves a collapsed cursor inside one to its
 * nearer end. Both the hardware delete key and an input method's one-character
 * deleteSurroundingText go through deleteIntegratedSpan, which removes a span ending at the cursor
 * together with its text.
 */
public class XSpanEditText extends AppCompatEditText {

    public XSpanEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Puts span's text in place of the selection (at the cursor). */
    public void insertTextSpan(TextSpan span) {
        Editable text = getText();
        if (text == null) {
            return;
        }
        int start = Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
        int end = Math.max(0, Math.max(getSelectionStart(), getSelectionEnd()));
        text.replace(start, end, span.getDisplaySpannableString());
        setSelection(start + span.displayText().length());
    }

    /** The spans of that type in the text, in text order. */
    public <T> List<T> getSpans(Class<T> type) {
        final Editable text = getText();
        if (text == null) {
            return new ArrayList<>();
        }
        List<T> spans = new ArrayList<>(Arrays.asList(text.getSpans(0, text.length(), type)));
        spans.sort(new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                return Integer.compare(text.getSpanStart(a), text.getSpanStart(b));
            }
        });
        return spans;
    }

    /** The cursor is moved off the inside of an IntegratedSpan, to its nearer end. */
    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        Editable text = getText();
        if (text == null || selStart != selEnd) {
            return;
        }
        for (IntegratedSpan span : text.getSpans(selStart, selEnd, IntegratedSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            if (selStart > start && selStart < end) {
                setSelection(selStart - start < end - selStart ? start : end);
                return;
            }
        }
    }

    /** A delete right after an IntegratedSpan removes the whole span; false if there is none there. */
    private boolean deleteIntegratedSpan() {
        Editable text = getText();
        int cursor = getSelectionStart();
        if (text == null || cursor != getSelectionEnd() || cursor <= 0) {
            return false;
        }
        for (IntegratedSpan span : text.getSpans(cursor - 1, cursor, IntegratedSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            if (end == cursor && start < end) {
                text.removeSpan(span);
                text.delete(start, end);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && deleteIntegratedSpan()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        if (connection == null) {
            return null;
        }
        return new InputConnectionWrapper(connection, true) {
            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                if (beforeLength == 1 && afterLength == 0 && deleteIntegratedSpan()) {
                    return true;
                }
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        };
    }
}
