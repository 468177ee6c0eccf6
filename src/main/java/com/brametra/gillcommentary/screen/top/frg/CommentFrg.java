/*
 * Shows one comment: a blue title and an HTML body whose links are rewritten so that a tap opens
 * the referenced chapter in ReadAtv. getExtra reads the arguments in onCreate, the views are bound
 * in onCreateView, and in onActivityCreated the progress bar is tinted and the body rendered. This
 * order matters because getData needs both mComment and the bound views. The body is rendered
 * synchronously, so the progress bar is hidden at once.
 */
package com.brametra.gillcommentary.screen.top.frg;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brametra.gillcommentary.R;
import com.brametra.gillcommentary.common.business.SqliteService;
import com.brametra.gillcommentary.common.controller.CustomApplication;
import com.brametra.gillcommentary.common.util.UtilDrawable;
import com.brametra.gillcommentary.common.view.BaseFragment;
import com.brametra.gillcommentary.save.model.Book;
import com.brametra.gillcommentary.screen.read.presenter.atv.ReadAtv;
import com.brametra.gillcommentary.screen.read.presenter.interfc.IColorStyle;
import com.brametra.gillcommentary.screen.read.presenter.interfc.IGetIntentExtra;
import com.brametra.gillcommentary.screen.top.bundle.KeyForCommentFrg;
import com.brametra.gillcommentary.screen.top.model.Comment;

public class CommentFrg extends BaseFragment implements IColorStyle, IGetIntentExtra {

    @BindView(R.id.tv_enoch_detail)
    TextView mTvEnochDetail;
    @BindView(R.id.pb_chapter)
    ProgressBar mPbChapter;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.sv_detail_enoch)
    ScrollView mSvDetail;

    private Comment mComment;

    private int color;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getExtra();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_enoch_read, container, false);
        ButterKnife.bind(this,view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        notifyColorStyle();

        getData();
    }

    @Override
    public void getExtra() {
        // Neither key is checked. A missing comment leaves mComment null, and getData then fails
        // on its first dereference. A missing color yields 0.
        mComment = getArguments().getParcelable(KeyForCommentFrg.KEY_COMMENT);
        color = getArguments().getInt("color");
    }

    public void getData(){
        // Resets the text and swaps the progress bar for the text view before the new content is
        // set.
        mTvEnochDetail.setText("");
        mPbChapter.setVisibility(View.GONE);
        mTvEnochDetail.setVisibility(View.VISIBLE);

        // Html.fromHtml turns each anchor tag in the body into a URLSpan over the link text.
        Spanned spannedText = Html.fromHtml(mComment.getTextComment());

        String title = mComment.getTitle();
        Spannable spanText = new SpannableString(title);
        // Colors the whole title, from 0 to its length; an empty title gives a zero-length span.
        spanText.setSpan(new ForegroundColorSpan(Color.BLUE), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTitle.setText(spanText);
        // Copied into a mutable builder because the link spans are replaced below.
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(
                spannedText);
        // The spans are collected into an array first, so replacing them in the loop does not
        // disturb the iteration.
        URLSpan[] urls = strBuilder.getSpans(0, spannedText.length(),
                URLSpan.class);
        for (URLSpan span : urls) {
            makeLinkClickable(strBuilder, span);
        }
        mTvEnochDetail.setText(strBuilder);
        // Without LinkMovementMethod, taps on a ClickableSpan are not delivered to it.
        mTvEnochDetail.setMovementMethod(LinkMovementMethod.getInstance());
    }

    // Replaces a URL span with one that opens the linked chapter in ReadAtv
    protected void makeLinkClickable(SpannableStringBuilder strBuilder,
                                     final URLSpan span) {
        // Start, end and flags are read before the old span is removed. For example, a link
        // covering characters 10 to 18 gets a ClickableSpan over the same 10 to 18 with the same
        // flags.
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // For a URL ending in ?chapter=X&chapter_num=3, bookName is "X" and chapterNum is
                // the string "3"; a missing parameter gives null.
                Uri uri = Uri.parse(span.getURL());
                String bookName = uri.getQueryParameter("chapter");
                String chapterNum = uri.getQueryParameter("chapter_num");
                // The database lookup runs on the main thread inside the click handler.
                Book book = SqliteService.getInstance(CustomApplication.getContext()).getBookFromName(bookName);
                // A name with no matching book makes the tap do nothing.
                if (book != null) {
                    // Index 0 is passed as the primary color and index 1 as the dark color.
                    int[] colorStyle = UtilDrawable.getmInstance().getColorStyle(book.getCategory(), book.getMode());
                    Intent intent = new Intent(getActivityReference(), ReadAtv.class);
                    intent.putExtra("color dark", colorStyle[1]);
                    intent.putExtra("color", colorStyle[0]);
                    intent.putExtra("id", book.getBookId());
                    intent.putExtra("book", bookName);
                    // The chapter number is passed as the raw query string, not parsed to an int.
                    intent.putExtra("chapter_num", chapterNum);
                    getActivityReference().startActivity(intent);
                    getActivityReference().overridePendingTransition(R.anim.slide_right_to_left, R.anim.slide_right_to_left_exit);
                }
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }

    @Override
    public void notifyColorStyle() {
        // SRC_ATOP replaces the drawable's color with the given one while keeping its alpha shape.
        mPbChapter.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Exposes the scroll view so other code can read or move its scroll position.
     */
    public ScrollView getmSvDetail() {
        return mSvDetail;
    }
}
