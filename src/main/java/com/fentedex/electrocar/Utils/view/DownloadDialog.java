/*
 * Inflates download_dialog into a dialog in the app's dialog style and mirrors one progress value
 * into both the bar and its label.
 */
package com.fentedex.electrocar.Utils.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fentedex.electrocar.R;

/**
 * Download progress dialog: a bar and its percentage. Only the caller closes it.
 */
public class DownloadDialog extends Dialog {
    private ProgressBar progressBar;
    private TextView progressText;

    public DownloadDialog(Context context) {
        super(context, R.style.dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.download_dialog, null);
        progressBar = (ProgressBar) view.findViewById(R.id.download_progress);
        progressText = (TextView) view.findViewById(R.id.download_text);
        setCancelable(false);
        setContentView(view);
        // Starts the bar and the label together at 0, showing "0%", before any update arrives.
        setProgress(0);
    }

    /**
     * @param progress 0 to 100
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        // The value is not clamped here: 120 shows "120%" while the bar is held at its max.
        progressText.setText(progress + "%");
    }
}
