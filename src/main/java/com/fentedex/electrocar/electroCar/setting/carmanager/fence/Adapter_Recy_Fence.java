/*
 * Shows fences as rows, each with a name and a switch, and turns a fence on or off over the
 * network. A tap on a row's switch area stores the row position, its switch and the requested
 * state in fields. It then shows the loading dialog and calls NetWorkController.openFence with
 * this adapter as the callback. getJsonString reads the reply and, on success, writes the new
 * state into both the list entry and the stored switch. Row clicks and long clicks go to listeners
 * set by the caller, using the position kept in the row's tag. Only one toggle is tracked at a
 * time, because the pending request lives in single fields.
 */
package com.fentedex.electrocar.electroCar.setting.carmanager.fence;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kyleduo.switchbutton.SwitchButton;
import com.fentedex.electrocar.NetWorkController;
import com.fentedex.electrocar.R;
import com.fentedex.electrocar.Utils.loadingDialog.LoadingDialog;
import com.fentedex.electrocar.bean.FenceList;
import com.fentedex.electrocar.bean.IJsonInterface;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Adapter_Recy_Fence extends RecyclerView.Adapter<Adapter_Recy_Fence.ViewHolder> implements View.OnLongClickListener,
View.OnClickListener,IJsonInterface {
    private Context mContext;
    private List<FenceList.DataBean.ContentBean> lists;
    private Handler handler;
    private LoadingDialog loadingDialog;
    /**
     * Row of the pending toggle. It stays -1 until the first switch tap, so getJsonString skips
     * the list update if no tap has happened yet.
     */
    private int mPosition=-1;
    /**
     * Switch of the pending toggle; getJsonString flips it when the reply reports success.
     */
    private SwitchButton mSwitchButton;
    /**
     * Requested state of the pending toggle, using the same values as the entry state: 0 shows
     * unchecked, 1 shows checked, and -1 means no request yet.
     */
    private int flag=-1;
    private OnItemLongClickListener mOnItemLongClickListener;
    private OnItemClickListener mOnItemClickListener;
    public interface OnItemLongClickListener{
        public void ItemLongClick(View view, int position);
    }
    public interface OnItemClickListener{
        public void ItemClick(View v, int position);
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        public ImageView image01,image02;
        public TextView name;
        public SwitchButton switchButton;
        public LinearLayout linear;
        public RelativeLayout switch_relative;
        public ViewHolder(View itemView) {
            super(itemView);
            image01=(ImageView)itemView.findViewById(R.id.item_image_01);
            image02=(ImageView)itemView.findViewById(R.id.item_image_02);
            name=(TextView)itemView.findViewById(R.id.item_fence_name);
            switchButton=(SwitchButton)itemView.findViewById(R.id.item_fence_switch);
            linear=(LinearLayout)itemView.findViewById(R.id.item_fence_linear);
            switch_relative=(RelativeLayout)itemView.findViewById(R.id.switch_relative);
        }

    }
    public Adapter_Recy_Fence(Context mContext, List<FenceList.DataBean.ContentBean> lists,Handler handler){
        this.mContext=mContext;
        this.handler=handler;
        this.lists=lists;
        loadingDialog=new LoadingDialog(mContext);
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fence,null);
        view.setBackgroundResource(R.drawable.press_button);
        ViewHolder viewHolder=new ViewHolder(view);
        // Both listeners are the adapter itself; onClick and onLongClick read the row index from
        // the tag set in onBindViewHolder.
        viewHolder.linear.setOnLongClickListener(this);
        viewHolder.linear.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final SwitchButton switc=holder.switchButton;
        holder.switch_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingDialog.show();
                mPosition=position;
                mSwitchButton=switc;
                // The request asks for the opposite of what the switch shows now: a checked switch
                // sends 0 and an unchecked one sends 1.
                if (switc.isChecked()){
                    flag=0;
                    NetWorkController.openFence(lists.get(position).getId(),0,Adapter_Recy_Fence.this);
                }else {
                    flag=1;
                    NetWorkController.openFence(lists.get(position).getId(),1,Adapter_Recy_Fence.this);
                }
            }
        });
        if (!TextUtils.isEmpty(lists.get(position).getName())){
            holder.name.setText(lists.get(position).getName());
        }
        // This tag is the position that onClick and onLongClick pass on to the caller's listeners.
        holder.linear.setTag(position);
        // State 1 shows as checked and any other value as unchecked, so a reused row always shows
        // its own entry.
        if (lists.get(position).getState()==1){
            holder.switchButton.setChecked(true);
        }else {
            holder.switchButton.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return lists==null?0:lists.size();
    }

    @Override
    public void getJsonString(String json) {
        // The dialog is dismissed for every reply, including a null one, so a failed request does
        // not leave it on screen.
        if (loadingDialog!=null)
            loadingDialog.dismiss();
        if (json!=null){
            // Parsing and view changes run on the handler given to the constructor.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject object=new JSONObject(json);
                        // A missing Result key throws JSONException, which is only printed, so the
                        // switch and the entry keep their old state.
                        if (object.getBoolean("Result")){

                            // The entry and the switch both take the requested state, so a later
                            // rebind of the row shows the same value.
                            if (mPosition!=-1){
                                if (flag==0){
                                    lists.get(mPosition).setState(0);
                                    mSwitchButton.setChecked(false);
                                }else if (flag==1){
                                    lists.get(mPosition).setState(1);
                                    mSwitchButton.setChecked(true);
                                }
                            }

                        }else {
                            // On a false Result only the toast appears; the entry and the switch
                            // keep their old state.
                            Toast.makeText(mContext,"操作失败",Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if(mOnItemClickListener != null){
            // The tag has to be an Integer, as onBindViewHolder sets it.
            mOnItemClickListener.ItemClick(v,(int) v.getTag());
        }
    }
    /**
     * This only notifies the view. The caller must already have removed the entry from lists. The
     * rows below are bound again, so their clicks use their new positions.
     */
    public void removeLine(int position){
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, lists.size() - position);
    }

    @Override
    public boolean onLongClick(View v) {
        if(mOnItemLongClickListener != null){
            mOnItemLongClickListener.ItemLongClick(v,(int) v.getTag());
        }
        // Returning true consumes the long press, so no click is fired after it.
        return true;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener ItemLongClickListener){
        this.mOnItemLongClickListener = ItemLongClickListener;
    }
    public void setOnItemClickListener(OnItemClickListener ClickListener){
        this.mOnItemClickListener = ClickListener;
    }
}
