/*
 * Binds a list of insurance order records to RecyclerView rows and decides, for each row, which
 * state label and which of its four buttons (activate, detail, cancel, edit) appear. An
 * adapter-wide flag picks the mode; it is set in the constructor or later through ChangeAdapter.
 * In mode 0 every row is under review, mode 1 derives label and buttons from each record's own
 * state, mode 2 shows rejection, mode 3 prompts for real-name verification, and -1 skips this
 * setup. Some buttons start activities directly with the record's fields as extras. Detail,
 * activate and cancel clicks can instead be forwarded to listeners the host registers through the
 * three setters.
 */
package com.fentedex.electrocar.electroCar.setting.insurance;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.bean.payBean.InsuranceIndentList;

import java.util.List;

/**
 * Acts as its own click listener for buttons that have no row-specific listener; onClick tells
 * them apart by view id.
 */
public class Adapter_Recy_Indent_List extends RecyclerView.Adapter<Adapter_Recy_Indent_List.ViewHolder> implements View.OnClickListener {
    private Context context;
    /**
     * Rows shown, held by the reference passed in; getItemCount reads its size, so it must not be
     * null, and callers that change it must notify the adapter.
     */
    private List<InsuranceIndentList.DataBean.DataListBean> lists;
    private OnClickUpdateListener onClickUpdateListener;
    private Adapter_Recy_Indent_List.OnCancelListener onCancelListener;
    private OnClickCheckListener onClickCheckListener;
    /**
     * Display mode: 0 to 3 each select a branch in onBindViewHolder. Any other value leaves the
     * state label and button visibility as the layout or the holder's previous bind left them, and
     * -1 also skips resetting the detail button.
     */
    private int flag;
    private int i = 0;

    /**
     * Keeps the context for inflating rows and starting activities, plus the record list and
     * starting mode; the three listeners stay null until their setters run, and every use checks
     * for null.
     */
    public Adapter_Recy_Indent_List(Context context, List<InsuranceIndentList.DataBean.DataListBean> lists, int flag) {
        this.context = context;
        this.lists = lists;
        this.flag = flag;
    }

    @Override
    public Adapter_Recy_Indent_List.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_buy_insurance_list, parent, false);
        // Listeners are attached once per holder here; onBindViewHolder may replace some with
        // row-specific ones, which then stay on the holder when it is reused for another position.
        Adapter_Recy_Indent_List.ViewHolder viewHolder = new Adapter_Recy_Indent_List.ViewHolder(view);
        //这里对子view做监听
        viewHolder.btnJiHuo.setOnClickListener(this);
        viewHolder.btnDetail.setOnClickListener(this);
        viewHolder.btnCancel.setOnClickListener(this);
        viewHolder.btnEdit.setOnClickListener(this);
        return viewHolder;
    }

    /**
     * Runs the mode setup first, then the hide rule, then fills the text fields, so the hide rule
     * overrides any visibility the mode chose. The click listeners capture the final position, so
     * a click reads the record at the position the row was bound to.
     */
    @Override
    public void onBindViewHolder(Adapter_Recy_Indent_List.ViewHolder holder, final int position) {
//判断flag 执行相相应的状态
        if (flag != -1) {
            // Holders are reused, so the detail listener, detail label and state caption are
            // restored before each mode runs; otherwise a row last bound in mode 3 would keep the
            // "实名去" label and its Activity_Insurance listener.
            holder.btnDetail.setOnClickListener(this);
            holder.btnDetail.setText(holder.detailLabel);
            holder.stateText.setText("实名状态：");
            // Mode 0 ignores the record's state: the row shows as under review and detail opens
            // Activity_Insurance_Buy instead of reaching onClickCheck.
            if (flag == 0) {
                holder.state.setText("审核中");
                holder.btnCancel.setVisibility(View.GONE);
                holder.btnJiHuo.setVisibility(View.GONE);
                holder.btnEdit.setVisibility(View.GONE);
                holder.btnDetail.setVisibility(View.VISIBLE);
                holder.btnDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, Activity_Insurance_Buy.class));
                    }
                });

            } else if (flag == 1) {
                // The record id rides in the tag so onClick can hand it to onClickCheck; detail
                // keeps the adapter listener restored above, and onClick casts the tag to Integer.
                holder.btnDetail.setTag(lists.get(position).getId());
                holder.stateText.setText("保险状态：");
                // States 0 to 6 each set the label and visibility; a state outside that range
                // keeps the label and buttons from the holder's previous bind.
                if (lists.get(position).getState() == 0) {
                    holder.state.setText("待审核");
                    holder.btnJiHuo.setVisibility(View.GONE);
                    holder.btnCancel.setVisibility(View.GONE);
                    holder.btnEdit.setVisibility(View.GONE);
                    holder.btnDetail.setVisibility(View.VISIBLE);
                } else if (lists.get(position).getState() == 1) {
                    holder.state.setText("已审核");
                    holder.btnCancel.setVisibility(View.GONE);
                    holder.btnJiHuo.setVisibility(View.GONE);
                    holder.btnEdit.setVisibility(View.GONE);
                    holder.btnDetail.setVisibility(View.VISIBLE);
                } else if (lists.get(position).getState() == 2) {
                    holder.state.setText("退回修改");
                    holder.btnEdit.setText("修改");
                    holder.btnDetail.setVisibility(View.VISIBLE);
                    holder.btnCancel.setVisibility(View.VISIBLE);
                    holder.btnJiHuo.setVisibility(View.GONE);
                    holder.btnEdit.setVisibility(View.VISIBLE);
                    // Cancel reports only the record id, leaving the actual cancellation to the
                    // registered OnCancelListener; states 3 and 4 attach the same body.
                    holder.btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onCancelListener != null) {
                                onCancelListener.onCancel(v, lists.get(position).getId());
                            }
                        }
                    });
                    holder.btnEdit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the activate screen with the record's id, order number and
                            // name; year and paid amount go as strings, so a year of 2 and a
                            // payment of 300 become extras "2" and "300", plus the extra named
                            // update.
                            context.startActivity(new Intent(context, Activity_Insurance_Activate.class)
                                    .putExtra("Id", lists.get(position).getId())
                                    .putExtra("IndentId", lists.get(position).getOrderNumber())
                                    .putExtra("name", lists.get(position).getName())
                                    .putExtra("year", String.valueOf(lists.get(position).getYear()))
                                    .putExtra("money", String.valueOf(lists.get(position).getPaid()))
                                    .putExtra("update", "update"));
                        }
                    });
                } else if (lists.get(position).getState() == 3) {
                    holder.state.setText("未付款");
                    holder.btnJiHuo.setVisibility(View.GONE);
                    holder.btnEdit.setVisibility(View.GONE);
                    holder.btnDetail.setVisibility(View.VISIBLE);
                    holder.btnCancel.setVisibility(View.VISIBLE);
                    holder.btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onCancelListener != null) {
                                onCancelListener.onCancel(v, lists.get(position).getId());
                            }
                        }
                    });
                } else if (lists.get(position).getState() == 4) {
                    holder.state.setText("未激活");
                    holder.btnEdit.setVisibility(View.GONE);
                    holder.btnJiHuo.setVisibility(View.VISIBLE);
                    holder.btnCancel.setVisibility(View.VISIBLE);
                    holder.btnDetail.setVisibility(View.VISIBLE);
                    holder.btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onCancelListener != null) {
                                onCancelListener.onCancel(v, lists.get(position).getId());
                            }
                        }
                    });
                    // Replaces the adapter's own listener on the activate button for this row, so
                    // in state 4 onClickUpdate is not reached; the extras match the state 2 edit
                    // case.
                    holder.btnJiHuo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.startActivity(new Intent(context, Activity_Insurance_Activate.class)
                                    .putExtra("Id", lists.get(position).getId())
                                    .putExtra("IndentId", lists.get(position).getOrderNumber())
                                    .putExtra("name", lists.get(position).getName())
                                    .putExtra("update", "update")
                                    .putExtra("year", String.valueOf(lists.get(position).getYear()))
                                    .putExtra("money", String.valueOf(lists.get(position).getPaid()))
                            );
                        }
                    });
                } else if (lists.get(position).getState() == 5 || lists.get(position).getState() == 6) {
                    // States 5 and 6 share a layout with only detail visible and differ only in
                    // the label.
                    if (lists.get(position).getState() == 5) {
                        holder.state.setText("删除");
                    } else {
                        holder.state.setText("取消");
                    }
                    holder.btnEdit.setVisibility(View.GONE);
                    holder.btnJiHuo.setVisibility(View.GONE);
                    holder.btnCancel.setVisibility(View.GONE);
                    holder.btnDetail.setVisibility(View.VISIBLE);
                }

            } else if (flag == 2) {
                // Mode 2 also stores the id in the tag, so detail clicks reach onClickCheck as in
                // mode 1.
                holder.btnDetail.setTag(lists.get(position).getId());
                holder.state.setText("审核未通过");
                holder.btnEdit.setText("修改");
                holder.btnCancel.setVisibility(View.GONE);
                holder.btnEdit.setVisibility(View.GONE);
                holder.btnDetail.setVisibility(View.VISIBLE);
                holder.btnJiHuo.setVisibility(View.GONE);
                holder.btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onCancelListener != null) {
                            onCancelListener.onCancel(v, lists.get(position).getId());
                        }
                    }
                });

                holder.btnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, Activity_Insurance_Activate.class)
                                .putExtra("Id", lists.get(position).getId())
                                .putExtra("IndentId", lists.get(position).getOrderNumber())
                                .putExtra("name", lists.get(position).getName())
                                .putExtra("update", "update")
                                .putExtra("year", String.valueOf(lists.get(position).getYear()))
                                .putExtra("money", String.valueOf(lists.get(position).getPaid()))
                        );
                    }
                });
            } else if (flag == 3) {
                // Mode 3 relabels detail to lead to Activity_Insurance; the restore at the top of
                // the bind undoes this when the holder is next bound in another mode except -1.
                holder.btnJiHuo.setVisibility(View.GONE);
                holder.btnCancel.setVisibility(View.GONE);
                holder.btnEdit.setVisibility(View.GONE);
                holder.btnDetail.setVisibility(View.VISIBLE);
                holder.state.setText("未实名认证");
                holder.btnDetail.setText("实名去");
                holder.btnDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, Activity_Insurance.class));
                    }
                });
            }
        }
//判断显示是否显示修改 激活按钮的
        if (lists.get(position).getIsHideJiHuoEdit() == 1) {
            // A record flagged with 1 hides activate and edit in every mode, including -1 and
            // states 2 and 4 of mode 1, because this check runs after the mode branches.
            holder.btnJiHuo.setVisibility(View.GONE);
            holder.btnEdit.setVisibility(View.GONE);
        }
//赋数据
        holder.id.setText(lists.get(position).getOrderNumber());
        // Text fields are filled on every bind regardless of mode; a year of 1 and a payment of
        // 300 show as "1年" and "300元".
        holder.name.setText(lists.get(position).getName());
        holder.year.setText(String.valueOf(lists.get(position).getYear()) + "年");
        holder.money.setText(String.valueOf(lists.get(position).getPaid()) + "元");
    }

    @Override
    public int getItemCount() {

        // Row count follows the list directly, so an empty list shows no rows.
        return lists.size();
    }

    @Override
    public void onClick(View v) {
        // Only the detail and activate ids are handled; cancel and edit clicks that reach this
        // method match no case and do nothing.
        switch (v.getId()) {
            case R.id.insurance_item_details:
                // Detail forwards only when a non-empty tag is present, which modes 1 and 2 set; a
                // holder whose tag is still null drops the click.
                if (onClickCheckListener != null && v.getTag() != null && !TextUtils.isEmpty(v.getTag().toString())) {
                    onClickCheckListener.onClickCheck(v, (Integer) v.getTag());
                }
                break;
            // Reached by the activate button while it keeps the adapter listener, which is every
            // case except mode 1 state 4; the host receives only the view, not the record id.
            case R.id.insurance_item_update:
                if (onClickUpdateListener != null) {
                    onClickUpdateListener.onClickUpdate(v);
                }
                break;
        }

    }

    /**
     * Looks up the row's views once per holder so binding does not search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView money, name, year, id, state, stateText;
        public Button btnJiHuo, btnDetail, btnCancel, btnEdit;
        public CharSequence detailLabel;

        public ViewHolder(View itemView) {
            super(itemView);
            id = (TextView) itemView.findViewById(R.id.insurance_item_id);
            state = (TextView) itemView.findViewById(R.id.insurance_item_state);
            stateText = (TextView) itemView.findViewById(R.id.insurance_item_state_text);
            name = (TextView) itemView.findViewById(R.id.insurance_name);
            year = (TextView) itemView.findViewById(R.id.insurance_date);
            money = (TextView) itemView.findViewById(R.id.insurance_money);
            btnJiHuo = (Button) itemView.findViewById(R.id.insurance_item_update);
            btnDetail = (Button) itemView.findViewById(R.id.insurance_item_details);
            // Saves the layout's own detail label so later binds can undo the "实名去" text that mode
            // 3 sets.
            detailLabel = btnDetail.getText();
            btnCancel = (Button) itemView.findViewById(R.id.insurance_item_cancel);
            btnEdit = (Button) itemView.findViewById(R.id.insurance_item_edit);
        }
    }

    /**
     * Switches mode for all rows at once; notifyDataSetChanged makes the visible holders bind
     * again under the new flag.
     */
    public void ChangeAdapter(int flag) {
        this.flag = flag;
        notifyDataSetChanged();
    }

    public void setOnClickUpdateListener(OnClickUpdateListener onClickUpdateListener) {
        this.onClickUpdateListener = onClickUpdateListener;
    }

    /**
     * Receives activate clicks as the view alone; the row's record is not passed.
     */
    public interface OnClickUpdateListener {
        public void onClickUpdate(View v);
    }

    public void setOnClickCheckListener(OnClickCheckListener onClickCheckListener) {
        this.onClickCheckListener = onClickCheckListener;
    }

    /**
     * Receives detail clicks from modes 1 and 2 with the record id taken from the button tag.
     */
    public interface OnClickCheckListener {
        public void onClickCheck(View v, int id);
    }

    public void setOnCancelListener(Adapter_Recy_Indent_List.OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    /**
     * Receives the record id when cancel is pressed in mode 1 states 2, 3 and 4.
     */
    public interface OnCancelListener {
        public void onCancel(View v, int id);
    }
}
