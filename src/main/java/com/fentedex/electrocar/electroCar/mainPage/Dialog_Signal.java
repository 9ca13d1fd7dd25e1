/*
 * Shows a dialog with two parallel rows, each holding a date, a status text whose colour can be
 * set from a colour resource, and an image, plus a close icon that dismisses it. The constructor
 * inflates the layout and caches every view, so all setters and getters work as soon as the object
 * exists, before or after show(). Text setters store an empty string for null or empty input, and
 * getters return the shown text, so reading back after setting null yields "".
 */
package com.fentedex.electrocar.electroCar.mainPage;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentedex.electrocar.R;

public class Dialog_Signal extends Dialog {


    private TextView date1, date2, state1, state2;
    private ImageView image1, image2, close;
    /**
     * Context given to the constructor; colour lookups and Glide loads both resolve against it.
     */
    private Context mContext;

    public Dialog_Signal(Context context) {
        super(context, R.style.Dialog_All);
        mContext = context;
        // With a null parent, the layout's root view loses its layout_ attributes when inflated.
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_signal, null);
        date1 = (TextView) rootView.findViewById(R.id.signal_date1);
        date2 = (TextView) rootView.findViewById(R.id.signal_date2);
        state1 = (TextView) rootView.findViewById(R.id.signal_state1);
        state2 = (TextView) rootView.findViewById(R.id.signal_state2);
        close = (ImageView) rootView.findViewById(R.id.signal_close);
        image1 = (ImageView) rootView.findViewById(R.id.signal_image1);
        image2 = (ImageView) rootView.findViewById(R.id.signal_image2);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog_Signal.this.dismiss();
            }
        });
        setContentView(rootView);
    }


    public void setDate1(String d) {
        if (TextUtils.isEmpty(d)) {
            date1.setText("");
        } else {
            date1.setText(d);
        }
    }

    public String getDate1() {
        if (TextUtils.isEmpty(date1.getText().toString())) {
            return "";
        } else {
            return date1.getText().toString();
        }
    }

    public void setDate2(String d) {
        if (TextUtils.isEmpty(d)) {
            date2.setText("");
        } else {
            date2.setText(d);
        }
    }

    public String getDate2() {
        if (TextUtils.isEmpty(date2.getText().toString())) {
            return "";
        } else {
            return date2.getText().toString();
        }
    }

    /**
     * Takes a colour resource id, not a colour value; ContextCompat.getColor resolves the id to
     * its ARGB int against mContext before it is applied.
     */
    public void setState1Color(int i) {
        state1.setTextColor(ContextCompat.getColor(mContext, i));
    }

    public void setState2Color(int i) {
        state2.setTextColor(ContextCompat.getColor(mContext, i));
    }

    public void setState1(String s) {
        if (TextUtils.isEmpty(s)) {
            state1.setText("");
        } else {
            state1.setText(s);
        }
    }

    public String gettState1() {
        if (TextUtils.isEmpty(state1.getText().toString())) {
            return "";
        } else {
            return state1.getText().toString();
        }
    }

    public void setState2(String s) {

        if (TextUtils.isEmpty(s)) {
            state2.setText("");
        } else {
            state2.setText(s);
        }
    }

    public String getState2() {
        if (TextUtils.isEmpty(state2.getText().toString())) {
            return "";
        } else {
            return state2.getText().toString();
        }
    }

    /**
     * Null or empty URLs are ignored, so image1 keeps whatever it showed before; otherwise Glide
     * loads the URL asynchronously into it.
     */
    public void setImage1(String url) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(mContext).load(url).into(image1);
        }
    }
    /**
     * Loads a drawable resource id through Glide, so the image appears when the request completes,
     * whereas setImage01 puts the same kind of id on the view at once.
     */
    public void setImage1(int url) {
        Glide.with(mContext).load(url).into(image1);

    }
    public void setImage01(int url) {
        image1.setImageResource(url);

    }
    /**
     * Follows the same rule as setImage1(String), for the second row's image.
     */
    public void setImage2(String url) {
        if (!TextUtils.isEmpty(url)) {

            Glide.with(mContext).load(url).into(image2);
        }

    }

    public void setImage2(int url) {
        Glide.with(mContext).load(url).into(image2);

    }
    public void setImage02(int url) {
        image2.setImageResource(url);

    }

}
