/*
 * Dialog fragment that shows BookTypeAdapter pages in a ViewPager with linked tabs. It closes when
 * the close label is tapped or when any EventBookClick is posted. It registers with EventBus in
 * onCreateView and unregisters in onDestroyView, so the subscription follows the view's lifetime.
 * The close label takes its color from the arguments in onActivityCreated.
 */
package com.brametra.gillcommentary.screen.top.frg;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brametra.gillcommentary.R;
import com.brametra.gillcommentary.save.model.Book;
import com.brametra.gillcommentary.screen.read.presenter.interfc.IColorStyle;
import com.brametra.gillcommentary.screen.top.adapter.BookTypeAdapter;
import com.brametra.gillcommentary.screen.top.bundle.KeyForChooseBookDialog;
import com.brametra.gillcommentary.screen.top.event.EventBookClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseBookFrg extends AppCompatDialogFragment implements IColorStyle {

    @BindView(R.id.choose_chap_dialog_tv_close)
    TextView mTvClose;
    @BindView(R.id.choose_book_vp)
    ViewPager mViewPager;
    @BindView(R.id.sliding_tabs)
    TabLayout mTabLayout;

    private String mCurrentId;
    private Book mCurrentBook;

    private int colorPrimary;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCurrentId = getArguments().getString("book id");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run before the content view is attached to the dialog, which is why it comes before
        // inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.frg_dialog_choose_book, container, false);
        ButterKnife.bind(this, view);

        // Paired with the unregister in onDestroyView; registering again without that unregister
        // would be rejected by EventBus.
        EventBus.getDefault().register(this);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The fallback is the field's current value, which is 0 on first creation, so a missing
        // key gives a color int of 0 (fully transparent text).
        colorPrimary = getArguments().getInt(KeyForChooseBookDialog.KEY_COLOR, colorPrimary);
        notifyColorStyle();

        // Uses the child fragment manager because the pages are fragments nested inside this
        // dialog.
        BookTypeAdapter adapter = new BookTypeAdapter(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        // Tabs are built from the adapter's page titles and stay in step with swipes.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * Delivered on the main thread because dismiss changes the UI; any event closes the dialog,
     * whatever book it names.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeBook(EventBookClick e) {
        dismiss();
    }

    @Override
    public void notifyColorStyle() {
        mTvClose.setTextColor(colorPrimary);
    }

    @OnClick(R.id.choose_chap_dialog_tv_close)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_chap_dialog_tv_close:
                dismiss();

                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
