package org.ixvitro.notebook.dictionary;

import android.content.DialogInterface;

import org.ixvitro.notebook.Utils.WeChatShareHelper;

/**
 * Dialog button handler that shares the board page's current bitmap through WeChatShareHelper with
 * scene 1, reading the bitmap at click time.
 */
final class ShareWeChatMomentsListener implements DialogInterface.OnClickListener {
    final BoardPage boardPage;

    ShareWeChatMomentsListener(BoardPage boardPage) {
        this.boardPage = boardPage;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        WeChatShareHelper.shareImage(boardPage.wxApi, boardPage.drawBitmap, 1);
    }
}
