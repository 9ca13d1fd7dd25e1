// Stand-in for ShareSDK's OnekeyShare, a share service: show() hands the title, text (or the link
// when there is no text) and the local image to Android's share chooser (ACTION_SEND). The image
// goes as a content Uri of the app's FileProvider (authority <package>.fileprovider).
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;

import java.io.File;

public class OnekeyShare {
    private String title;
    private String text;
    private String url;
    private String imagePath;

    /** Sign-in is the chooser's target apps' own business. */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The chooser has no separate link for the title; setUrl gives the link. */
    public void setTitleUrl(String titleUrl) {
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void show(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, text != null ? text : url);
        File image = imagePath == null ? null : new File(imagePath);
        if (image != null && image.isFile()) {
            send.setType("image/*");
            send.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", image));
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            send.setType("text/plain");
        }
        Intent chooser = Intent.createChooser(send, title);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
