/*
 * Builds one results row inside a parent: a title, a message line, and a strip of six numbered
 * balls plus a bonus ball. All of these are inflated and attached in the constructor. bind()
 * either shows the draw's numbers or hides the strip behind a no-results message, and it appends
 * an accent-coloured suffix to the title. measureHeight() builds a throwaway row to learn its
 * natural height at full screen width.
 */
package com.belnoria.fortynines.customUI;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnoria.fortynines.R;
import com.belnoria.fortynines.fragment_previous.helpers.DrawResult;
import com.belnoria.fortynines.helpers.ColoredSegment;
import com.belnoria.fortynines.helpers.ColoredTextBuilder;

import java.util.ArrayList;

public class BallRow {
    private final View rowView;
    private final TextView titleView;
    private final RowType rowType;
    private final LinearLayout ballsContainer;
    private final TextView ballsMessageView;
    private final BallView firstBall;
    private final BallView secondBall;
    private final BallView thirdBall;
    private final BallView fourthBall;
    private final BallView fifthBall;
    private final BallView sixthBall;
    private final BonusBallView bonusBall;

    /**
     * The row is added to parent here, so every construction adds a child to the parent.
     */
    public BallRow(ViewGroup parent, RowType rowType) {
        this.rowType = rowType;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        rowView = inflater.inflate(R.layout.custom_home_middle_view_row_49_and_ilb, parent, false);
        parent.addView(rowView);

        titleView = (TextView) rowView.findViewById(R.id.title);
        ballsContainer = (LinearLayout) rowView.findViewById(R.id.ballsContainer);
        ballsMessageView = (TextView) rowView.findViewById(R.id.ballsMessage);
        ballsMessageView.setTextColor(rowView.getResources().getColor(getAccentColor()));

        // One density-independent pixel in pixels; density 1.5 gives round(1.5) = 2.
        int ballRightMargin = Math.round(1.0f * rowView.getResources().getDisplayMetrics().density);

        firstBall = new BallView(inflater, 0, rowType.toGameType(), true, ballRightMargin, true);
        secondBall = new BallView(inflater, 1, rowType.toGameType(), true, ballRightMargin, true);
        thirdBall = new BallView(inflater, 2, rowType.toGameType(), true, ballRightMargin, true);
        fourthBall = new BallView(inflater, 3, rowType.toGameType(), true, ballRightMargin, true);
        fifthBall = new BallView(inflater, 4, rowType.toGameType(), true, ballRightMargin, true);
        sixthBall = new BallView(inflater, 5, rowType.toGameType(), true, ballRightMargin, true);
        // bind() fills indexes 0 to 5 from getNumber(0) to getNumber(5), and index 6 from the
        // booster.
        bonusBall = new BonusBallView(inflater, 6, rowType.toGameType(), ballRightMargin);

        ballsContainer.addView(firstBall.getBallView());
        ballsContainer.addView(secondBall.getBallView());
        ballsContainer.addView(thirdBall.getBallView());
        ballsContainer.addView(fourthBall.getBallView());
        ballsContainer.addView(fifthBall.getBallView());
        ballsContainer.addView(sixthBall.getBallView());
        ballsContainer.addView(bonusBall.getBallView());
    }

    /**
     * Maps the row type to a color resource id; a type without a case throws.
     */
    private int getAccentColor() {
        switch (rowType) {
            case FORTY_9:
                return R.color.forty9s_orange;
            case ILB:
                return R.color.ilb_text_green;
            default:
                throw new RuntimeException();
        }
    }

    /**
     * The width is set exactly to the screen width and the height is unbounded, so the result is
     * the row's natural height. The dummy sits in a new LinearLayout that is never shown.
     */
    public static int measureHeight(Context context, RowType rowType) {
        BallRow dummy = new BallRow(new LinearLayout(context), rowType);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        dummy.rowView.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        );

        return dummy.rowView.getMeasuredHeight();
    }

    private void setBonusVisibility(int visibility) {
        if (bonusBall.getBallView().getVisibility() != visibility) {
            bonusBall.getBallView().setVisibility(visibility);
        }
    }

    public void bind(DrawResult data, ArrayList<Integer> favNumbers) {
        ColoredSegment title = new ColoredSegment(data.getDisplayName(), R.color.white);

        // When a draw time exists but results do not, the accent segment is empty, so the time
        // appears only in the message below.
        if (data.hasDrawTime()) {
            titleView.setText(ColoredTextBuilder.buildColoredText(
                    title,
                    new ColoredSegment(data.hasResults() ? " - " + data.getDrawTime() : "", getAccentColor())
            ));
        } else {
            titleView.setText(ColoredTextBuilder.buildColoredText(title));
        }

        if (data.hasResults()) {
            // The message's visibility marks which area is showing; the two are swapped back only
            // when the no-results branch left the message visible.
            if (ballsMessageView.getVisibility() == View.VISIBLE) {
                ballsContainer.setVisibility(View.VISIBLE);
                ballsMessageView.setVisibility(View.INVISIBLE);
            }

            firstBall.showBall(data.getNumber(0), favNumbers);
            secondBall.showBall(data.getNumber(1), favNumbers);
            thirdBall.showBall(data.getNumber(2), favNumbers);
            fourthBall.showBall(data.getNumber(3), favNumbers);
            fifthBall.showBall(data.getNumber(4), favNumbers);
            sixthBall.showBall(data.getNumber(5), favNumbers);
            bonusBall.showBall(data.getBooster(), favNumbers);

            // A booster of 0 or less hides the bonus ball but keeps its space, since INVISIBLE
            // views still take part in layout.
            setBonusVisibility(data.getBooster() > 0 ? View.VISIBLE : View.INVISIBLE);
        } else {
            ballsContainer.setVisibility(View.INVISIBLE);
            ballsMessageView.setVisibility(View.VISIBLE);

            String noResultsMessage;
            // A draw not marked displayed always reports no results, even if it has a time;
            // otherwise a known time gives the expected draw time, and failing that, time unknown.
            if (!data.isDisplayed()) {
                noResultsMessage = "NO RESULTS AVAILABLE";
            } else if (data.hasDrawTime()) {
                noResultsMessage = "DRAW TAKES PLACE AT APPROXIMATELY " + data.getDrawTime();
            } else {
                noResultsMessage = "DRAW TIME UNKNOWN";
            }

            ballsMessageView.setText(noResultsMessage);

            // Every ball, bonus included, is reset to 0, the same value the bonus ball is given
            // when it is built.
            firstBall.showBall(0, favNumbers);
            secondBall.showBall(0, favNumbers);
            thirdBall.showBall(0, favNumbers);
            fourthBall.showBall(0, favNumbers);
            fifthBall.showBall(0, favNumbers);
            sixthBall.showBall(0, favNumbers);
            bonusBall.showBall(0, favNumbers);
        }
    }

    public void setRowVisible(boolean visible) {
        // GONE also removes the row's space, unlike the INVISIBLE used inside the row.
        rowView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
