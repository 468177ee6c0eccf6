/*
 * Follows a verse being shared from the reader on a fixed 360 by 720 dp configuration. The reader
 * is started without settling and Share is pressed immediately. The share screen must list chapter
 * 3's verses, start on verse 1 with the first background, and switch its text, reference and
 * background when another verse and background are tapped. The send button must produce a chooser
 * around an ACTION_SEND intent whose stream is a JPEG file, and the toolbar's navigation button
 * must finish the screen.
 */
package com.brametra.gillcommentary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import com.brametra.gillcommentary.screen.read.presenter.atv.ReadAtv;
import com.brametra.gillcommentary.screen.share.presenter.atv.ShareAtv;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** On a phone-sized screen, where the whole chapter shows under the picture. */
@Config(qualifiers = "w360dp-h720dp")
public class ShareTest extends AppTestCase {

    private static String text(ShareAtv share, int id) {
        return ((TextView) share.findViewById(id)).getText().toString();
    }

    private static int background(ShareAtv share) {
        // The background is identified by the resource id its drawable was created from, as
        // recorded by Robolectric's shadow.
        return shadowOf(((ImageView) share.findViewById(R.id.img_share)).getDrawable()).getCreatedFromResId();
    }

    /** Shared at once, before the reader has read its book. */
    @Test
    public void aVerseIsComposedOverABackgroundAndShared() throws Exception {
        // Left unsettled, so the share request happens before the reader has loaded its book.
        ReadAtv reader = ReadTest.startReader("5", "John", "3");
        shadowOf(reader).clickMenuItem(R.id.it_share);
        ShareAtv share = startNext(reader, ShareAtv.class);
        settle();

        RecyclerView verses = (RecyclerView) share.findViewById(R.id.rv_chapter);
        assertEquals(Arrays.asList("1 A leader named Nicodemus came to Jesus by night.",
                "2 Jesus told him that a person must be born again to see the kingdom.",
                "3 God loved the world so much that he gave his only Son."), texts(verses));
        // The defaults are the first verse without its number, the reference "John 3:1" and the
        // first background.
        assertEquals("A leader named Nicodemus came to Jesus by night.", text(share, R.id.tv_share));
        assertEquals("John 3:1", text(share, R.id.tv_chapter));
        assertEquals(R.drawable.bg_share_1, background(share));

        // Verse child 2 is verse 3 and background child 1 is the second background. The caption
        // text, the reference and the image must all follow these taps.
        verses.getChildAt(2).performClick();
        ((RecyclerView) share.findViewById(R.id.rv_bg)).getChildAt(1).performClick();
        settle();
        assertEquals("God loved the world so much that he gave his only Son.", text(share, R.id.tv_share));
        assertEquals("John 3:3", text(share, R.id.tv_chapter));
        assertEquals(R.drawable.bg_share_2, background(share));

        share.findViewById(R.id.fab_share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        CommentaryTest.assertJpeg((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM));

        // The toolbar's navigation button closes the share screen.
        navigationButton((Toolbar) share.findViewById(R.id.toolbar)).performClick();
        assertTrue(share.isFinishing());
    }
}
