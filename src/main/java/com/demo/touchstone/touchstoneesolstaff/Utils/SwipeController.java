package com.demo.touchstone.touchstoneesolstaff.Utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;

/**
 * Swiping a row to the left reveals a button at its right end. The row never leaves the list:
 * released past the button's width it stays open, otherwise it slides back. While a button is
 * open, a tap on it calls SwipeControllerActions.onRightClicked with the row's position, and any
 * touch closes it. The button is drawn by onDraw(Canvas), which the list's item decoration calls.
 */
public class SwipeController extends ItemTouchHelper.Callback {

    private static final float BUTTON_WIDTH_DP = 100;
    private static final String BUTTON_TEXT = "Info";
    private static final int BUTTON_COLOR = Color.parseColor("#1976D2");

    private SwipeControllerActions buttonsActions;
    private ButtonsState buttonShowedState = ButtonsState.GONE;
    private RecyclerView.ViewHolder currentItemViewHolder = null;
    private RectF buttonInstance = null;
    private boolean touchListenerAdded = false;

    public SwipeController(SwipeControllerActions buttonsActions) {
        this.buttonsActions = buttonsActions;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(0, ItemTouchHelper.LEFT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    // A swipe never completes by distance or by fling, so the row always returns to the list.
    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        return 2f;
    }

    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        return Float.MAX_VALUE;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            addTouchListener(recyclerView);
            float buttonWidth = getButtonWidth(recyclerView);
            if (isCurrentlyActive) {
                // The finger is on the row: the button opens once the row is dragged past its width.
                currentItemViewHolder = viewHolder;
                buttonShowedState = dX <= -buttonWidth ? ButtonsState.RIGHT_VISIBLE : ButtonsState.GONE;
            } else if (buttonShowedState == ButtonsState.RIGHT_VISIBLE && viewHolder == currentItemViewHolder) {
                // Released with the button open: the row stays where the button shows.
                dX = -buttonWidth;
            }
            dX = Math.max(dX, -buttonWidth);
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (buttonShowedState == ButtonsState.RIGHT_VISIBLE && viewHolder == currentItemViewHolder) {
            viewHolder.itemView.setTranslationX(-getButtonWidth(recyclerView));
        }
    }

    /**
     * Draws the button in the part of the row that the swipe has uncovered.
     */
    public void onDraw(Canvas c) {
        if (currentItemViewHolder == null) {
            return;
        }
        View itemView = currentItemViewHolder.itemView;
        float shownWidth = -itemView.getTranslationX();
        if (shownWidth <= 0) {
            buttonInstance = null;
            return;
        }
        float buttonWidth = getButtonWidth(itemView);
        RectF rightButton = new RectF(itemView.getRight() - buttonWidth, itemView.getTop(), itemView.getRight(), itemView.getBottom());

        c.save();
        c.clipRect(itemView.getRight() - shownWidth, itemView.getTop(), itemView.getRight(), itemView.getBottom());
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(BUTTON_COLOR);
        c.drawRect(rightButton, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(16 * itemView.getResources().getDisplayMetrics().scaledDensity);
        float textWidth = paint.measureText(BUTTON_TEXT);
        c.drawText(BUTTON_TEXT, rightButton.centerX() - textWidth / 2, rightButton.centerY() - (paint.descent() + paint.ascent()) / 2, paint);
        c.restore();

        buttonInstance = rightButton;
    }

    private void addTouchListener(RecyclerView recyclerView) {
        if (touchListenerAdded) {
            return;
        }
        touchListenerAdded = true;
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            // While the button is open the whole gesture belongs to it. The list hands a gesture's
            // later events either here (once a listener has claimed it) or to
            // onInterceptTouchEvent again, so both pass them to onButtonTouch.
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                if (buttonShowedState == ButtonsState.GONE) {
                    return false;
                }
                onButtonTouch(rv, e);
                return true;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                onButtonTouch(rv, e);
            }
        });
    }

    private void onButtonTouch(RecyclerView rv, MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_UP) {
            RecyclerView.ViewHolder viewHolder = currentItemViewHolder;
            boolean onButton = buttonInstance != null && buttonInstance.contains(e.getX(), e.getY());
            hideButton(rv);
            if (onButton && viewHolder != null) {
                buttonsActions.onRightClicked(viewHolder.getAdapterPosition());
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            hideButton(rv);
        }
    }

    private void hideButton(RecyclerView recyclerView) {
        if (currentItemViewHolder != null) {
            currentItemViewHolder.itemView.setTranslationX(0f);
        }
        buttonShowedState = ButtonsState.GONE;
        currentItemViewHolder = null;
        buttonInstance = null;
        recyclerView.invalidate();
    }

    private float getButtonWidth(View view) {
        return BUTTON_WIDTH_DP * view.getResources().getDisplayMetrics().density;
    }
}
