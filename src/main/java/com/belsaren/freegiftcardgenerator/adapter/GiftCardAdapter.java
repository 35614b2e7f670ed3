/*
 * Binds a caller-owned list of Record to grid cells. The list reference itself is kept, so the
 * count and contents follow that list. Each cell is inflated from the gift-card item layout and
 * filled from the record at its position.
 */
package com.belsaren.freegiftcardgenerator.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsaren.freegiftcardgenerator.R;
import com.belsaren.freegiftcardgenerator.model.Record;

import java.util.List;

/**
 * One grid cell per gift card, showing its points and price.
 */
public class GiftCardAdapter extends RecyclerView.Adapter<GiftCardAdapter.ViewHolder> {

    private final List<Record> giftCards;
    private final Context context;

    public GiftCardAdapter(List<Record> giftCards, Context context) {
        this.giftCards = giftCards;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the item's XML layout params apply, while
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.appzone_item_gift_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Record record = giftCards.get(position);
        // Points 20000 become "20000\nCoins", drawn as two lines, the text the flow test expects.
        holder.pointsText.setText(record.getPoints() + "\nCoins");
        holder.priceText.setText(record.getPrice());
    }

    @Override
    public int getItemCount() {
        // The count follows the list size, so an empty list shows no cells.
        return giftCards.size();
    }

    /**
     * Holds the two text views found once per inflated cell, so rebinding a recycled cell does not
     * search its view tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView pointsText, priceText;

        ViewHolder(View view) {
            super(view);
            pointsText = (TextView) view.findViewById(R.id.tv_points);
            priceText = (TextView) view.findViewById(R.id.tv_price);
        }
    }
}
