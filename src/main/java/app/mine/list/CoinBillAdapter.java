/*
 * Shows coin bill entries as RecyclerView rows, one row per MyCoinBillItemBean in the public
 * coinBills list. Rows come from TitleBarBinding.inflateBillItem, and each bind fills in the time,
 * a signed amount and the description. The adapter never notifies itself, so code that changes
 * coinBills must call the adapter's notify methods.
 */
package app.mine.list;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvitec.game.app.bean.MyCoinBillItemBean;

import app.binding.TitleBarBinding;


import java.util.ArrayList;
import java.util.List;

public final class CoinBillAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<MyCoinBillItemBean> coinBills = new ArrayList<>();

    @Override
    public int getItemCount() {
        return coinBills.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new CoinBillViewHolder(TitleBarBinding.inflateBillItem(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder ignores viewType and only ever returns
        // CoinBillViewHolder.
        CoinBillViewHolder holder = (CoinBillViewHolder) viewHolder;
        MyCoinBillItemBean item = coinBills.get(position);
        holder.binding.rightText.setText(item.getTime());
        // Zero counts as income, so 0 shows as "+ 0" in the accent colour. A value of -5 shows as
        // "- 5" because Math.abs removes the sign.
        if (item.getValue() >= 0){
            holder.binding.titleText.setTextColor(Color.parseColor("#fffc2022"));
            holder.binding.titleText.setText("+ " + item.getValue());
        }else {
            holder.binding.titleText.setTextColor(Color.parseColor("#ff333333"));
            holder.binding.titleText.setText("- " + Math.abs(item.getValue()));
        }
        ((TextView) holder.binding.icon).setText(item.getDescribe());
    }

    public static final class CoinBillViewHolder extends RecyclerView.ViewHolder {
        public final TitleBarBinding binding;
        public CoinBillViewHolder(@NonNull TitleBarBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
