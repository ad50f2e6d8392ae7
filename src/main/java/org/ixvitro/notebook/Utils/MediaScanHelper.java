/*
 * Asks the system media scanner to index one file, so it shows up in media providers. The
 * constructor connects, the connect callback starts the scan, and the completion callback closes
 * the connection.
 */
package org.ixvitro.notebook.Utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

public final class MediaScanHelper implements MediaScannerConnection.MediaScannerConnectionClient{
    private MediaScannerConnection connection;
    private File file;

    public MediaScanHelper(Context context, File file){
        this.file=file;
        // The scan itself cannot start here; it waits for onMediaScannerConnected, which needs
        // both connection and file already set.
        connection=new MediaScannerConnection(context,this);
        connection.connect();
    }

    @Override
    public final void onMediaScannerConnected(){
        connection.scanFile(file.getAbsolutePath(),null);
    }

    @Override
    public final void onScanCompleted(String path, Uri uri){
        // Closes the connection once the single scan is done.
        connection.disconnect();//扫描过后就是调用消除接口方法
    }
}
