/*
 * Holds the argument key under which CommentFrg reads its Parcelable comment.
 */
package com.brametra.gillcommentary.screen.top.bundle;

public class KeyForCommentFrg {
    public static final String KEY_COMMENT = "comment";
}
