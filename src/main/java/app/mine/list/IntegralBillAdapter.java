/*
 * Shows integral bill entries from the public integralBills list as RecyclerView rows, using the
 * same bill-item layout and TitleBarBinding as the coin bills. Each bind fills in the time, a
 * signed value and the description. Callers that change the list must notify the adapter
 * themselves.
 */
package app.mine.list;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvitec.game.app.bean.MyIntegralBillItemBean;

import app.binding.TitleBarBinding;


import java.util.ArrayList;
import java.util.List;

public final class IntegralBillAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<MyIntegralBillItemBean> integralBills = new ArrayList<>();

    @Override
    public int getItemCount() {
        return integralBills.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new IntegralBillViewHolder(TitleBarBinding.inflateBillItem(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because every holder this adapter creates is an IntegralBillViewHolder.
        IntegralBillViewHolder holder = (IntegralBillViewHolder) viewHolder;
        MyIntegralBillItemBean item = integralBills.get(position);
        holder.binding.rightText.setText(item.getTime());
        // The sign comes from the type, not the value: type 1 shows "+ 7" in the accent colour,
        // and any other type shows "- 7". The value is printed as stored, without Math.abs.
        if (item.getType() == 1){
            holder.binding.titleText.setTextColor(Color.parseColor("#fffc2022"));
            holder.binding.titleText.setText("+ " + item.getValue());
        }else {
            holder.binding.titleText.setTextColor(Color.parseColor("#ff333333"));
            holder.binding.titleText.setText("- " + item.getValue());
        }
        ((TextView) holder.binding.icon).setText(item.getDescribe());
    }

    public static final class IntegralBillViewHolder extends RecyclerView.ViewHolder {
        public final TitleBarBinding binding;
        public IntegralBillViewHolder(@NonNull TitleBarBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
