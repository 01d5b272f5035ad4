/*
 * Builds a vertical popup list in code. Each added ActionItem becomes a text row with its icon on
 * the left. A tap closes the popup and then reports the row's position and action id to the one
 * registered listener. Rows are added to a layout the popup already wraps, and show anchors the
 * popup below the given view.
 */
package app.evviria;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

// Satır seçenekleri için küçük açılır liste: her öğe simgesiyle bir satır, tıklanınca kapanır ve dinleyiciye bildirir.
public class QuickAction {

	private Context context;
	private ArrayList<ActionItem> actionItems = new ArrayList<ActionItem>();
	private LinearLayout llOgeler;
	private PopupWindow popupWindow;
	private OnActionItemClickListener listener;

	public QuickAction(Context context, int orientation) {
		this.context = context;
		llOgeler = new LinearLayout(context);
		llOgeler.setOrientation(LinearLayout.VERTICAL);
		llOgeler.setBackgroundColor(0xFFFFFFFF);
		// The last argument makes the popup focusable, and its size wraps the rows added so far.
		popupWindow = new PopupWindow(llOgeler, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
	}

	public void addActionItem(final ActionItem actionItem) {
		// The size is read before adding, so pos equals this item's index in actionItems and in
		// the layout. For example, the third added item reports pos 2.
		final int pos = actionItems.size();
		actionItems.add(actionItem);

		TextView tvOge = new TextView(context);
		tvOge.setText(actionItem.getTitle());
		tvOge.setTextColor(0xFF000000);
		tvOge.setGravity(Gravity.CENTER_VERTICAL);
		// Padding values here are raw pixels, not dp.
		tvOge.setPadding(16, 8, 16, 8);
		tvOge.setCompoundDrawablesWithIntrinsicBounds(actionItem.getIcon(), null, null, null);
		tvOge.setCompoundDrawablePadding(8);
		tvOge.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup closes even when no listener has been set.
				popupWindow.dismiss();
				if (listener != null) {
					listener.onItemClick(QuickAction.this, pos, actionItem.getActionId());
				}
			}
		});
		llOgeler.addView(tvOge);
	}

	public ActionItem getActionItem(int index) {
		return actionItems.get(index);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		this.listener = listener;
	}

	public void show(View anchor) {
		popupWindow.showAsDropDown(anchor);
	}

	public interface OnActionItemClickListener {
		void onItemClick(QuickAction source, int pos, int actionId);
	}
}
