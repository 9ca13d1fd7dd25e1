/*
 * Fragment counterpart of the activity base: onCreateView inflates the layout, opens the same
 * "ElectroCar" preferences through the host activity, builds the helpers, then calls init,
 * initView, setListener and doWork in order before returning the view. Clicks routed through
 * onClick are throttled to one per second before reaching widgetClick.
 */
package com.fentedex.electrocar.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.fentedex.electrocar.NetWorkController;
import com.fentedex.electrocar.Utils.loadingDialog.LoadingDialog;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    private long lastClick = 0;
    /**
     * Inflated root kept here and returned by the getView override.
     */
    private View view;

    protected NetWorkController netWorkController;
    protected SharedPreferences sharedPreferences;
    protected SharedPreferences.Editor editor;
    protected LoadingDialog loadingDialog;
    protected Gson gson;

    /**
     * Searches inside the given view, so it works before the root is stored.
     */
    protected <T extends View> T $(View view, int id) {
        return (T) view.findViewById(id);
    }

    @Override
    public void onClick(View v) {
        if (fastClick()) {
            widgetClick(v);
        }
    }

    /**
     * 防止单击事件过快
     *
     * @return 时间超过1000毫秒 → 允许点击 小于 → 不允许
     */
    private boolean fastClick() {
        // With the last accepted click at 5000, a click at 5900 gives 900 <= 1000 and is rejected;
        // one at 6100 passes.
        if ((System.currentTimeMillis() - lastClick) <= 1000) {
            return false;
        }
        lastClick = System.currentTimeMillis();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(this.getClass().getSimpleName().toString(), "------------->>>>>>>>onCreate()");
        // attachToRoot is false because the container adds the returned view itself.
        view = inflater.inflate(getContentViewId(), container, false);
        setView(view);
        // getActivity is non-null here because onCreateView runs only while attached; using the
        // activity's preference file shares data with the activity base.
        sharedPreferences = getActivity().getSharedPreferences("ElectroCar", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        netWorkController = new NetWorkController(getActivity(), editor);
        loadingDialog = new LoadingDialog(getActivity());
        gson = new Gson();
        // Hooks run after every helper field is set, so they can use them directly.
        init(savedInstanceState);
        initView(view);
        setListener();
        doWork(getActivity());
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    @Override
    public View getView() {
        return view;
    }

    /**
     * @param savedInstanceState 保存状态
     */
    public abstract void init(Bundle savedInstanceState);


    public abstract int getContentViewId();

    /**
     * 初始化view
     *
     * @param view 布局view
     */
    public abstract void initView(View view);

    public abstract void setListener();

    public abstract void doWork(Context context);

    public abstract void widgetClick(View v);

    protected void CancleLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected void toast(String msg) {
        // Uses the host activity as context, so the fragment must be attached when this is called.
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
