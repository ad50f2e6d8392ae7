/*
 * Builds the side menu from a vertical list of two usage notes, shown through TextListAdapter, and
 * a footer line. In the footer, everything after "Gifs by " becomes a tappable link. The view is
 * built entirely in createView, and initContent adds nothing.
 */
package org.ixvitro.notebook.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.ixvitro.notebook.R;
import org.ixvitro.notebook.Utils.TextListAdapter;

public final class SlidingMenuFragment extends BaseFragment {

    @Override
    public final View createView() {
        View slidingView = View.inflate(activity, R.layout.fragment_sliding_menu, null);
        RecyclerView textRv = slidingView.findViewById(R.id.slidingRv);
        List<String> noticeList = new ArrayList<>();
        // These notes describe the board page's gestures: a face-down flip clears the board, and
        // covering the proximity sensor saves the image.
        noticeList.add("1. 将手机翻面反转一定角度即可清除书写的图案。\n\n  Turn the phone over a certain angle to clear the written pattern.\n\n");
        noticeList.add("2. 将手指遮挡前置摄像头附近即可上传识别图片或将图片保存至图库。\n\n  Move your finger near the front camera to upload an image for recognition or save the image to the gallery.");
        textRv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        TextListAdapter textListAdapter = new TextListAdapter(noticeList, activity);
        textRv.setAdapter(textListAdapter);
        TextView bottomTv = slidingView.findViewById(R.id.tv_buttom);
        SpannableString spannableString =  new SpannableString("Gifs by 笔顺网");
        URLSpan url = new URLSpan("http://bishun.strokeorder.info/");
        // Index 8 is the length of "Gifs by ", so the link covers only the name that follows, up
        // to the end.
        spannableString.setSpan(url, 8, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the span is displayed but taps on it do nothing.
        bottomTv.setMovementMethod(LinkMovementMethod.getInstance());
        bottomTv.setText(spannableString);
        return slidingView;
    }

    @Override
    public final void initContent() {
        // Nothing else is set up, since createView has already filled the list and the footer.
        super.initContent();
    }
}
