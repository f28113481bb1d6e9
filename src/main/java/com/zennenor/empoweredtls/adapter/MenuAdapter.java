/*
 * Supplies the dashboard menu entries to a list view, recycling row views through a tagged holder.
 * Each row is drawn in one of two styles, depending on whether its menu id matches the
 * selectedMenuId of the hosting dashboard activity. The context must be that activity, since
 * getView casts it on every call.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.zennenor.empoweredtls.model.ModelMenu;
import com.zennenor.empoweredtls.view.UjjivanDashboardActivity;
import com.zennenor.ujjivan.R;

import java.util.List;

public class MenuAdapter extends BaseAdapter {

    private List<ModelMenu> menus;
    private LayoutInflater inflater;
    private Context context;

    /**
     * The layout inflater is fetched once from the context and reused by getView.
     */
    public MenuAdapter(
            Context context,
            List<ModelMenu> menus
    ) {
        this.context = context;
        this.menus = menus;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return menus.size();
    }

    @Override
    public Object getItem(int position) {
        return menus.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The list position doubles as the row id, so ids change when entries move.
        return position;
    }

    /**
     * Inflates a view and tags a holder only when no view is recycled; a recycled view reuses its
     * tag, and the holder made above is discarded. Both texts get the menu name, and visibility is
     * reset on every call because a recycled row may carry the other state.
     */
    @Override
    public View getView(
            int position,
            View convertView,
            ViewGroup parent) {

        MenuAdapter.MenuViewHolder holder = new MenuAdapter.MenuViewHolder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_menu, parent, false);
            holder.selectedLayout = (LinearLayout) convertView.findViewById(R.id.menuNameSelectedLayout);
            holder.menuText = (AppCompatTextView) convertView.findViewById(R.id.menuName);
            holder.selectedText = (AppCompatTextView) convertView.findViewById(R.id.menuNameSelected);

            convertView.setTag(holder);
        } else {
            holder = (MenuAdapter.MenuViewHolder) convertView.getTag();
        }
        ModelMenu modelMenu = menus.get(position);
        holder.selectedText.setText(modelMenu.getMenuName());
        holder.menuText.setText(modelMenu.getMenuName());
        // The selected row shows the highlighted text and layout; every other row shows only the
        // plain text.
        if (modelMenu.getMenuID() == ((UjjivanDashboardActivity) context).selectedMenuId) {
            holder.selectedText.setVisibility(View.VISIBLE);
            holder.menuText.setVisibility(View.GONE);
            holder.selectedLayout.setVisibility(View.VISIBLE);
        } else {
            holder.selectedText.setVisibility(View.GONE);
            holder.menuText.setVisibility(View.VISIBLE);
            holder.selectedLayout.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches the three views of an item_menu row so reuse skips findViewById.
     */
    private class MenuViewHolder {
        AppCompatTextView selectedText;
        AppCompatTextView menuText;
        LinearLayout selectedLayout;
    }
}
