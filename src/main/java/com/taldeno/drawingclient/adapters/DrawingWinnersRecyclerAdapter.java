/*
 * Drives the drawing screen's list: row 0 is a header card for the current drawing, and every
 * later row is a completed drawing. setDrawingLists splits incoming drawings into completed and
 * remaining lists and picks the current one. onBindViewHolder then wires the header's draw,
 * redraw, validate and complete buttons and each row's reset action. Each of these enqueues a job
 * on App.jobManager and switches the header between its setState layouts. The header is an inner
 * class, so it reads and writes the adapter's currentDrawing, lists and timer flag directly. The
 * adapter reaches the last bound header through its public VHHeader field.
 */
package com.taldeno.drawingclient.adapters;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.taldeno.drawingclient.App;
import com.taldeno.drawingclient.R;
import com.taldeno.drawingclient.activities.DrawingActivity;
import com.taldeno.drawingclient.jobs.CompleteDrawingJob;
import com.taldeno.drawingclient.jobs.DrawWinnerJob;
import com.taldeno.drawingclient.jobs.JackpotValidateWinnerJob;
import com.taldeno.drawingclient.jobs.ReDrawWinnerJob;
import com.taldeno.drawingclient.jobs.ResetDrawingJob;
import com.taldeno.drawingclient.jobs.ValidateWinnerJob;
import com.taldeno.drawingclient.storage.Drawing;
import com.taldeno.drawingclient.storage.Promotion;
import com.taldeno.drawingclient.ui.PercentLinearLayout;
import com.taldeno.drawingclient.ui.fliplayout.FlipLayout;
import com.taldeno.drawingclient.utilities.StringUtils;
import com.taldeno.drawingclient.utilities.TimeUtils;
import com.shitij.goyal.slidebutton.SwipeButton;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static com.taldeno.drawingclient.utilities.TimeUtils.addMinsSecsToDate;
import static com.taldeno.drawingclient.utilities.UIUtils.pxFromDp;

public class DrawingWinnersRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * getItemViewType maps position 0 to the header type and every other position to the content
	 * type.
	 */
	private static final int VIEW_TYPE_HEADER = 1;
	private static final int VIEW_TYPE_CONTENT = 0;

	/**
	 * Assigned each time the header row is bound. setJackpotText, setNonJackpotText,
	 * setStateHasCurrentDrawing, syncCountdownToServerTime and the reset dialog all reach the
	 * header through this field.
	 */
	public VHHeader VHHeader;
	/**
	 * Weak, so the adapter does not keep the activity reachable. Every dialog colour lookup and
	 * every promotion ID goes through it.
	 */
	private final WeakReference<DrawingActivity> activityWeakReference;
	/**
	 * Remembers each completed row's swipe state by drawing ID.
	 */
	private final ViewBinderHelper viewBinderHelper = new ViewBinderHelper();
	/**
	 * Time of the last accepted click per header button, in epoch milliseconds. A click acts only
	 * when more than 500 ms have passed, and the initial 0 lets the first click through. Example:
	 * after a click accepted at 10000, one at 10300 is dropped and one at 10501 passes.
	 */
	private long drawButtonClickedTime = 0;
	private long reDrawButtonClickedTime = 0;
	private long validateButtonClickedTime = 0;
	private long completeButtonClickedTime = 0;
	/**
	 * Completed drawings in reverse input order, followed by one empty Drawing. Its size therefore
	 * equals the header row plus the completed rows.
	 */
	private final List<Drawing> completedDrawingsList = new ArrayList<>();
	/**
	 * Drawings not yet completed, in input order. setupTodaysDrawingDetails reads it for the
	 * remaining count and the next and last times.
	 */
	private final List<Drawing> remainingDrawingsList = new ArrayList<>();

	/**
	 * bindHeaderView shows one of these two banners for non-jackpot drawings, chosen by
	 * getMustBePresent.
	 */
	private static final String presentText = "The winner MUST come claim the prize";
	private static final String notPresentText = "The winner does NOT have to claim the prize";

	/**
	 * Chosen by setDrawingLists, but the header's setWinnerView and bindHeaderView overwrite it as
	 * well.
	 */
	private Drawing currentDrawing;
	/**
	 * Set by startCountdownTimer when the remaining claim time is negative. It is cleared by
	 * setDrawingLists and by non-negative countdowns. The jackpot branch of the redraw button
	 * proceeds only while it is true.
	 */
	private boolean drawTimerExpired = false;
	/**
	 * startCountdownTimer sets this to true on its first call; nothing in this adapter resets it.
	 */
	public boolean isCountdownRunning = false;

	public DrawingWinnersRecyclerAdapter(DrawingActivity activity, List<Drawing> initialDrawings) {
		activityWeakReference = new WeakReference<>(activity);
		setDrawingLists(initialDrawings);
	}

	public void update(List<Drawing> drawingList) {
		setDrawingLists(drawingList);
	}

	/**
	 * Rebuilds both lists from scratch and refreshes every row. Example: input [A completed, B
	 * completed, C current and not completed] gives completedDrawingsList [B, A, empty] and
	 * remainingDrawingsList [C]. getItemCount is then 3, so the rows are header, B, A, and the
	 * trailing empty Drawing is never bound.
	 */
	public void setDrawingLists(List<Drawing> drawings) {
		completedDrawingsList.clear();
		remainingDrawingsList.clear();
		currentDrawing = null;
		drawTimerExpired = false;
		boolean foundCurrentDrawing = false; // set once a current drawing has been found

		// Added before the loop so that completed drawings, inserted at index 0, push it to the
		// end.
		completedDrawingsList.add(new Drawing());
		for (Drawing drawing : drawings) {
			// If several drawings are flagged current, the last one in the input wins.
			if (drawing.getCurrent() == true) {
				currentDrawing = drawing;
				foundCurrentDrawing = true;
			}
			if (drawing.getDrawingCompleted()) {
				completedDrawingsList.add(0, drawing);  // insert at beginning
			} else {
				remainingDrawingsList.add(drawing);
			}
			
			if(!foundCurrentDrawing) currentDrawing = null;
		}

		// The header is rebound as well, so its button listeners pick up the new currentDrawing.
		notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == VIEW_TYPE_HEADER) {
			View view = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.drawing_winner_header, parent, false);
			return new VHHeader(view);
		}
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.drawing_winner_item_row, parent, false);
		return new VHContent(view);
	}


	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Content rows start at position 1, so position 1 reads index 0, the newest completed
		// drawing.
		if(getItemViewType(position) == VIEW_TYPE_CONTENT) {
			final Drawing drawing = completedDrawingsList.get(position-1);
			final VHContent VHContent = (VHContent)holder;
			// A fresh listener is set on every bind, so it captures this position's drawing rather
			// than one from a recycled row.
			VHContent.rlReset.setOnClickListener(view -> {
				// Jackpot drawings cannot be reset; only a notice is shown.
				if(drawing.getJackpotter() == true) {
					new MaterialDialog.Builder(view.getContext())
							.title("Sorry!")
							.negativeText("Cancel")
							.positiveText("OK")
							.content("We currently don't support being able to reset Jackpot draw's. It's coming soon!")
							.onPositive((dialog, which) -> {
							})
							.titleColor(this.getActivity().getResources().getColor(R.color.b2))
							.contentColor(this.getActivity().getResources().getColor(R.color.b))
							.positiveColor(this.getActivity().getResources().getColor(R.color.green))
							.negativeColor(this.getActivity().getResources().getColor(R.color.red))
							.show();
				} else { // not a jackpot draw
					new MaterialDialog.Builder(view.getContext())
							.title("YOU ARE RESETTING THIS DRAW")
							.negativeText("Oops, Cancel")
							.positiveText("OK")
							.content("THIS CANNOT BE UNDONE. Are you sure you wish to reset this draw?")
							.onPositive((dialog0, which0) -> {

								// A second confirmation is required before anything is sent.
								new MaterialDialog.Builder(view.getContext())
										.title("ARE YOU SURE?")
										.negativeText("Cancel")
										.positiveText("OK")
										.content("Remember... THIS CANNOT BE UNDONE... The winner will be reset.")
										.onPositive((dialog, which) -> {
                                            // Enqueues the reset, tells the activity a reset is
                                            // pending, switches the header back to the
                                            // current-drawing layout through the stored VHHeader,
                                            // then closes this row's swipe.
                                            App.jobManager.addJobInBackground(new ResetDrawingJob(getPromotion().getPromotionID(), drawing.getDrawingID()));
											this.getActivity().updateResetDrawingState(true);
											this.VHHeader.setStateHasCurrentDrawing();
											VHContent.swipeLayout.close(true);
										})
										.titleColor(this.getActivity().getResources().getColor(R.color.b2))
										.contentColor(this.getActivity().getResources().getColor(R.color.b))
										.positiveColor(this.getActivity().getResources().getColor(R.color.green))
										.negativeColor(this.getActivity().getResources().getColor(R.color.red))
										.show();
							})
							.titleColor(this.getActivity().getResources().getColor(R.color.b2))
							.contentColor(this.getActivity().getResources().getColor(R.color.b))
							.positiveColor(this.getActivity().getResources().getColor(R.color.green))
							.negativeColor(this.getActivity().getResources().getColor(R.color.red))
							.show();
				}
			});
            VHContent.bindContentView(drawing);
		} else {
			final VHHeader VHHeader = (VHHeader)holder;
			// Stored before bindHeaderView is called below, because setJackpotText and
			// setNonJackpotText reach the header through this field.
			this.VHHeader = VHHeader;
			// The draw listener checks this copy, which is the drawing current at bind time. The
			// redraw listener instead reads the adapter field at click time.
			final Drawing currentDrawing = this.currentDrawing;
			if(currentDrawing != null) {
                VHHeader.mNextDrawLayout.setVisibility(View.VISIBLE);
				VHHeader.completedAllDrawsLayout.setVisibility(View.GONE);

				VHHeader.drawButton.setOnClickListener(view -> {
                    if ( System.currentTimeMillis() > this.drawButtonClickedTime + 500) {
                        this.drawButtonClickedTime = System.currentTimeMillis();

                        // A nonzero winner ID means a winner was already drawn, so no job is
                        // enqueued.
                        if(currentDrawing.getWinnerID() != 0) {
                            new MaterialDialog.Builder(view.getContext())
                                    .positiveText("Okay")
                                    .content("An error has occured... This draw already has a winner.")
                                    .contentColor(this.getActivity().getResources().getColor(R.color.b))
                                    .positiveColor(this.getActivity().getResources().getColor(R.color.green))
                                    .show();
                            return;
                        }

                        // Drawing is refused while the drawing has no entries.
                        if(currentDrawing.getCountEntriesInDraw() == 0) {
                            new MaterialDialog.Builder(view.getContext())
                                    .positiveText("Okay")
                                    .content("There are no entries for this promotion. You can't draw a winner yet")
                                    .contentColor(this.getActivity().getResources().getColor(R.color.b))
                                    .positiveColor(this.getActivity().getResources().getColor(R.color.green))
                                    .show();
                            return;
                        }
                        // The status text and loading overlay appear before the job is enqueued.
                        // The overlay stays until setWinnerView sees a winner ID.
                        VHHeader.updateDrawingStatusText("...");

                        VHHeader.loadingText.setText("Drawing Winner...");
                        VHHeader.loadingWinnerHolder.setVisibility(VISIBLE);
                        VHHeader.tvDrawingStatus.setVisibility(VISIBLE);

                        // The header state is set without waiting for the job. Must-be-present
                        // drawings get the redraw and validate buttons with the timer; others go
                        // straight to the winner layout.
                        if (currentDrawing.getMustBePresent() ) {
                            VHHeader.setStateShowPresentWinner();
                        } else {
                            VHHeader.setStateShowWinner();
                        }

                        App.jobManager.addJobInBackground(new DrawWinnerJob(getPromotion().getPromotionID()));
                        VHHeader.flipLayout.toggleDown();
                    }
				});
				VHHeader.btnRedraw.setOnClickListener(view -> {
                    if ( System.currentTimeMillis() > this.reDrawButtonClickedTime + 500) {
                        this.reDrawButtonClickedTime = System.currentTimeMillis();

                        // Jackpots that are not limited are never redrawn. This button confirms
                        // there was no winner, and only after the claim countdown has expired.
                        if(this.currentDrawing.getJackpotter() == true && this.currentDrawing.getLimitJackpot() != true) { //validating the jackpotter
                            if (this.drawTimerExpired) {
                                this.getActivity().cancelTimeSyncRefresherTimer();
                                // Stops server time syncing, enqueues the jackpot check, then
                                // shows the no-winner layout with only the complete button.
                                App.jobManager.addJobInBackground(new JackpotValidateWinnerJob(getPromotion().getPromotionID(),this.currentDrawing.getDrawingID()));
                                VHHeader.setStateNoJackpotWinner();
                                VHHeader.setStateNeedsToComplete();
                            } else {
                                new MaterialDialog.Builder(view.getContext())
                                        .positiveText("Okay")
                                        .content("This draw is a jackpot... You must wait until the timer has ran out")
                                        .contentColor(this.getActivity().getResources().getColor(R.color.b))
                                        .positiveColor(this.getActivity().getResources().getColor(R.color.green))
                                        .show();
                            }
                        } else { // redrawing winner not the jackpot
                            // Other drawings ask for confirmation, then enqueue a redraw. No
                            // setState call follows, so the header layout is left as it is.
                            new MaterialDialog.Builder(view.getContext())
                                    .title("You are drawing a New Winner...")
                                    .negativeText("Cancel")
                                    .positiveText("Ok, Draw New Winner")
                                    .content("THIS CANNOT BE UNDONE. Are you sure you wish to draw a new winner?")
                                    .onPositive((dialog0, which0) -> {
                                        // User clicked OK button
                                        VHHeader.updateDrawingStatusText("...");
                                        VHHeader.loadingText.setText("Drawing another Winner...");
                                        VHHeader.loadingWinnerHolder.setVisibility(VISIBLE);
                                        VHHeader.tvDrawingStatus.setVisibility(VISIBLE);
                                        App.jobManager.addJobInBackground(new ReDrawWinnerJob(getPromotion().getPromotionID()));
                                    })
                                    .titleColor(this.getActivity().getResources().getColor(R.color.b2))
                                    .contentColor(this.getActivity().getResources().getColor(R.color.b))
                                    .positiveColor(this.getActivity().getResources().getColor(R.color.green))
                                    .negativeColor(this.getActivity().getResources().getColor(R.color.red))
                                    .show();
                        }
                    }
				});
				// Validate and complete share the 500 ms click guard and a confirmation dialog;
				// cancelling sends nothing.
				VHHeader.validateButton.setOnClickListener(view -> {
					if ( System.currentTimeMillis() > this.validateButtonClickedTime + 500 ) {
                        this.validateButtonClickedTime = System.currentTimeMillis();

						new MaterialDialog.Builder(view.getContext())
					            .title("You are Confirming the Winner")
								.negativeText("Cancel")
								.positiveText("Ok, Confirm Winner")
								.content("THIS CANNOT BE UNDONE. Are you sure you wish to conform the winner?")
								.onPositive((dialog, which) -> {
                                    VHHeader.loadingText.setText("Validating Winner...");
                                    VHHeader.loadingWinnerHolder.setVisibility(VISIBLE);
                                    VHHeader.tvDrawingStatus.setVisibility(GONE);

                                    // Validation ends the claim countdown, so server time syncing
                                    // stops before the job is enqueued.
                                    this.getActivity().cancelTimeSyncRefresherTimer();
									App.jobManager.addJobInBackground(new ValidateWinnerJob(getPromotion().getPromotionID()));
									// Calling setStateNeedsToComplete after setStateShowWinner
									// leaves only the complete button among the actions.
									VHHeader.setStateShowWinner();
									VHHeader.setStateNeedsToComplete();
								})
								.titleColor(this.getActivity().getResources().getColor(R.color.b2))
								.contentColor(this.getActivity().getResources().getColor(R.color.b))
								.positiveColor(this.getActivity().getResources().getColor(R.color.green))
								.negativeColor(this.getActivity().getResources().getColor(R.color.red))
			    				.show();
					}
				});
				VHHeader.completeDrawButton.setOnClickListener(view -> {
					if ( System.currentTimeMillis() > this.completeButtonClickedTime + 500 ) {
                        this.completeButtonClickedTime = System.currentTimeMillis();
						new MaterialDialog.Builder(view.getContext())
					            .title("You are completing the draw.")
								.negativeText("Cancel")
								.positiveText("Ok, Complete it")
								.content("THIS CANNOT BE UNDONE. Are you sure you wish to close the draw?")
								.onPositive((dialog, which) -> {
                                    VHHeader.loadingText.setText("Completing Draw...");
                                    VHHeader.loadingWinnerHolder.setVisibility(VISIBLE);
                                    VHHeader.tvDrawingStatus.setVisibility(GONE);
                                    // Only the loading overlay changes here; no setState call
                                    // follows, so the buttons stay as they were.
                                    App.jobManager.addJobInBackground(new CompleteDrawingJob(getPromotion().getPromotionID()));
                                })
								.titleColor(this.getActivity().getResources().getColor(R.color.b2))
								.contentColor(this.getActivity().getResources().getColor(R.color.b))
								.positiveColor(this.getActivity().getResources().getColor(R.color.green))
								.negativeColor(this.getActivity().getResources().getColor(R.color.red))
			    				.show();
					}
				});
                // Picks the flip side and buttons from the current drawing's winner and validation
                // flags.
                VHHeader.updateHeaderCardState();
            } else {
				// With no current drawing, no button listeners are attached. bindHeaderView(null)
				// below then hides the lines about today's draws.
				VHHeader.setStateNoCurrentDrawing();
			}
			VHHeader.bindHeaderView(this.currentDrawing);
		}
	}

	@Override
	public int getItemCount() {
		// Counts the empty Drawing at the end of the list, which accounts for the header row.
		return completedDrawingsList.size();
	}

    /**
     * Styles the banner for jackpot drawings and sets the winner caption through the stored
     * header, so that header must already be assigned.
     */
    private void setJackpotText(TextView textView, String text) {
		textView.setText(text);
		textView.setTextColor(this.getActivity().getResources().getColor(R.color.mid_color));
		textView.setTypeface(null, Typeface.BOLD);
		// setTextSize(float) uses scaled pixels, unlike the dip sizes used elsewhere in this
		// adapter.
		textView.setTextSize(29);
		textView.setPaddingRelative(0, (int)pxFromDp(8), 0, (int)pxFromDp(1));

		System.out.println("ZZ setJackpotText");
		// The caption depends on whether this jackpot was validated as having no winner.
		if(currentDrawing.getJackpotNoWinnerValidated() ) {
			VHHeader.txtDrawnWinnerType.setText("There was No Winner for this JACKPOT");
		} else {
			VHHeader.txtDrawnWinnerType.setText("The JACKPOT Winner is...");
		}
	}

	/**
	 * Non-jackpot banner: smaller italic white text with a fixed caption, again written through
	 * the stored header.
	 */
	private void setNonJackpotText(TextView textView, String text) {
		textView.setText(text);
		textView.setTextColor(this.getActivity().getResources().getColor(R.color.white));
		textView.setTypeface(null, Typeface.ITALIC);
		textView.setTextSize(22);
		textView.setPaddingRelative(0, (int)pxFromDp(10), 0, (int)pxFromDp(8));

		VHHeader.txtDrawnWinnerType.setText("The Winner is...");
	}

	/**
	 * Returns null once the activity has been collected.
	 */
	private DrawingActivity getActivity() {
		return activityWeakReference.get();
	}

	/**
	 * Every job's promotion ID comes from this activity field.
	 */
	private Promotion getPromotion() {
		return getActivity().promotion;
	}

	/**
	 * Not static, so its methods read and write the adapter's currentDrawing, lists and
	 * drawTimerExpired directly.
	 */
	public class VHHeader extends RecyclerView.ViewHolder {

		@BindView(R.id.nextDrawView) PercentLinearLayout mNextDrawLayout;
		@BindView(R.id.nextDrawBackground) LinearLayout mNextDrawBackgroundView;
		@BindView(R.id.drawTitle) TextView mNextDrawTitleTextView;
		@BindView(R.id.promoTime) TextView mTimeDateTextView;
		@BindView(R.id.drawButton) Button drawButton;
		@BindView(R.id.redrawButton) Button btnRedraw;
		@BindView(R.id.validateButton) Button validateButton;
		@BindView(R.id.completeDrawButton) Button completeDrawButton;
		@BindView(R.id.completeSwipeButton) SwipeButton completeDrawSlideButton;
		@BindView(R.id.drawEntries) TextView mNumEntriesTextView;
		@BindView(R.id.drawPrize) TextView mPrizeTextView;
		@BindView(R.id.flipLayout) FlipLayout flipLayout;
		@BindView(R.id.timerTitle) CountdownView mTimerTitle;
		@BindView(R.id.winnerPresentText) TextView tvWinnerPresent;
		@BindView(R.id.tvWinnerNameID) TextView tvWinnerNameID;
		@BindView(R.id.tvWinnerDOB) TextView tvWinnerDOB;
		@BindView(R.id.remainingDrawsToday) TextView remainingDrawsToday;
		@BindView(R.id.nextDrawingTimeToday) TextView nextDrawingTimeToday;
		@BindView(R.id.lastDrawingTimeToday) TextView lastDrawingTimeToday;
		@BindView(R.id.tvDrawHistory) TextView tvDrawHistory;
		@BindView(R.id.vHistorySpacer) View vHistorySpacer;
		@BindView(R.id.tvDrawHistoryEmpty) TextView tvDrawHistoryEmpty;
		@BindView(R.id.tvClaimPrize) TextView tvClaimPrize;
		@BindView(R.id.txtDrawnWinnerType) TextView txtDrawnWinnerType;
		@BindView(R.id.completedAllDrawsView) PercentLinearLayout completedAllDrawsLayout;
		@BindView(R.id.completedAllDrawsBackground) PercentLinearLayout completedAllDrawsBackgroundView;
		@BindView(R.id.timerBackground) RelativeLayout timerBackground;
		@BindView(R.id.loadingHolder) RelativeLayout loadingWinnerHolder;
		@BindView(R.id.loadingText) TextView loadingText;
		@BindView(R.id.tvDrawingStatus) TextView tvDrawingStatus;

		VHHeader(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);

			// Dims the spacer under the history heading to 40% opacity.
			vHistorySpacer.setAlpha(0.4f);


		}

		/**
		 * Replaces the adapter's currentDrawing and fills the winner card. With winner ID 0,
		 * nothing is filled and the loading overlay stays visible.
		 */
		public void setWinnerView(Drawing drawing) {
			currentDrawing = drawing;

			// Show the card with the winner if we know it
			if(drawing.getWinnerID() != 0) {
				loadingWinnerHolder.setVisibility(GONE);
				String winnerName = StringUtils.getCamelCase(drawing.getWinnerName());
				// IDs below 10000000 get a member suffix and a DOB line. Example: ID 1234 gives
				// "Name  (Member #1234)" and a DOB formatted dd/MM/yyyy.
				if (drawing.getWinnerID() < 10000000) { // member loaded
					winnerName += "  (Member #" + drawing.getWinnerID() + ")";
					DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
					String winnerDob = formatter.format(drawing.getWinnerDOB());
					tvWinnerDOB.setText("DOB: " + winnerDob);
					tvWinnerDOB.setVisibility(VISIBLE);
					tvWinnerNameID.setPadding(0, (int)pxFromDp(8), 0, 0);
					tvWinnerDOB.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
				} else {
					// Other IDs shrink the DOB line to 1 dip and pad the name 27 dp down, rather
					// than hiding the DOB line.
					tvWinnerDOB.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 1);
					tvWinnerNameID.setPadding(0, (int)pxFromDp(27), 0, 0);
				}

				tvWinnerNameID.setText(winnerName);
			}
		}

		/**
		 * Remaining claim time is the winner-drawn time plus afterCountdown, minus serverTime, in
		 * whole seconds. Example: drawn at 10:00:00 with "05:00" and a server time of 10:03:30
		 * gives 90 s; a server time of 10:06:00 gives -60 s.
		 */
		public void syncCountdownToServerTime(Date serverTime) {
			Date drawTime = currentDrawing.getWinnerDrawnAtDateTime();
			String afterCountdown = currentDrawing.getAfterCountdown();
			// afterCountdown must be mm:ss. A missing part or a non-number makes the parsing
			// throw.
			String[] parts = afterCountdown.split(":"); // in format mm:ss
			Date drawEndTime = addMinsSecsToDate(drawTime, Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));

			long diff = drawEndTime.getTime() - serverTime.getTime();
			// Integer division truncates toward zero, so -500 ms becomes 0 s and still counts as
			// running.
			Long seconds = diff/1000;
			// Goes through the adapter's stored header rather than this holder.
			VHHeader.startCountdownTimer(seconds);
		}

        public void updateHeaderCardState() {
            // A size of 1 means only the empty Drawing is present, so there are no completed draws
            // to list.
            if (completedDrawingsList.size() == 1) tvDrawHistoryEmpty.setVisibility(VISIBLE);
            else tvDrawHistoryEmpty.setVisibility(GONE);
            if(currentDrawing == null) return;
            if (currentDrawing.getWinnerID() != 0) {
				// if there is a winner for currentDrawing..

				if(flipLayout.isFlipped == false) flipLayout.toggleDown();
				// The card is flipped to its winner side before it is filled. A validated
				// no-winner jackpot or a validated winner then leaves only the complete button; an
				// unvalidated winner shows redraw, validate and the timer.
				this.setWinnerView(currentDrawing);

				if(currentDrawing.getJackpotter() && currentDrawing.getJackpotNoWinnerValidated()) {   //No winner
                    setStateNoJackpotWinner();
                    setStateNeedsToComplete();
				} else {
					if(currentDrawing.getWinnerValidatedFlag() ) { // The winner is accepted and locked
                            this.setStateShowWinner();
                            this.setStateNeedsToComplete();
					} else {
						this.setStateShowPresentWinner();
					}
				}
			} else {
				// Without a winner, the card is turned back to its front and every action button
				// on the winner side is hidden.
				if(flipLayout.isFlipped == true) flipLayout.toggleDown();
				this.setStateNoWinnerState();
			}
        }

        /**
         * Takes remaining seconds, picks the caption, then passes milliseconds to the countdown
         * view. Example: 90 gives the minutes caption, full validate, dimmed redraw and
         * updateShow(90000). -60 gives the expired caption in red, full redraw, dimmed validate,
         * cancelled time sync and updateShow(0).
         */
        public void startCountdownTimer(Long seconds) {
			// The caption is chosen on the seconds value, so a negative value first gets the
			// seconds caption, which the expired branch then replaces.
			if(seconds < 60) { tvClaimPrize.setText("seconds left to claim their prize!"); tvClaimPrize.setTextColor(DrawingWinnersRecyclerAdapter.this.getActivity().getResources().getColor(R.color.blue)); }
			else { tvClaimPrize.setText("minutes to claim their prize!"); tvClaimPrize.setTextColor(DrawingWinnersRecyclerAdapter.this.getActivity().getResources().getColor(R.color.b)); }
			seconds *= 1000;
            if(seconds < 0) { // the timer has ran out
                drawTimerExpired = true;
				if(currentDrawing.getJackpotter() && currentDrawing.getLimitJackpot() != true) {
					tvClaimPrize.setText("the timer expired... Confirm there was no Jackpot winner");
				} else {
					tvClaimPrize.setText("the timer has expired! Redraw a new winner");
				}

                // Alpha 255 is fully opaque and 140 dims a button; after expiry, redraw is the
                // emphasized action.
                btnRedraw.getBackground().setAlpha(255);
				validateButton.getBackground().setAlpha(140);
                tvClaimPrize.setTextColor(DrawingWinnersRecyclerAdapter.this.getActivity().getResources().getColor(R.color.red));

                // stop syncing the timer with the server
				DrawingWinnersRecyclerAdapter.this.getActivity().cancelTimeSyncRefresherTimer();
				// Clamped so the countdown view shows zero instead of a negative time.
				seconds = 0L;
            } else {
				btnRedraw.getBackground().setAlpha(140);
				validateButton.getBackground().setAlpha(255);
				drawTimerExpired = false;
			}

			if(isCountdownRunning == false) {
				isCountdownRunning = true;
			}

			mTimerTitle.updateShow(seconds);
        }

		public void updateDrawingStatusText(String text) {
			tvDrawingStatus.setText(text);
		}

		/**
		 * Layout while a drawing is pending: the front card is shown, the timer area is visible,
		 * and the flip card is fixed at 541 dp tall.
		 */
		public void setStateHasCurrentDrawing() {
			mNextDrawLayout.setVisibility(View.VISIBLE);
			completedAllDrawsLayout.setVisibility(View.GONE);
			timerBackground.setVisibility(VISIBLE);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, (int)pxFromDp(541));
			VHHeader.flipLayout.setLayoutParams(params);
			tvDrawHistory.setText("Today's Completed Draws");
			tvDrawHistory.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
		}

		/**
		 * Layout once no drawing is current: the summary card is shown, the timer is hidden, the
		 * flip card wraps its content, and the card is turned back to its front.
		 */
		public void setStateNoCurrentDrawing() {
			mNextDrawLayout.setVisibility(View.GONE);
			completedAllDrawsLayout.setVisibility(View.VISIBLE);

			timerBackground.setVisibility(GONE);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			flipLayout.setLayoutParams(params);
			tvDrawHistory.setText("Today's Draw History");
			// This size is in scaled pixels, while setStateHasCurrentDrawing sets the same heading
			// in dip.
			tvDrawHistory.setTextSize(40);

			if(flipLayout.isFlipped) flipLayout.toggleDown();
		}

		public void setStateNoWinnerState() {
			completeDrawButton.setVisibility(GONE);
			btnRedraw.setVisibility(GONE);
			validateButton.setVisibility(GONE);
			mTimerTitle.setVisibility(GONE);
			tvClaimPrize.setVisibility(GONE);
			completeDrawSlideButton.setVisibility(GONE);
		}

		public void setStateShowPresentWinner() { // There is a winner but we aren't sure if them claiming is valid or not (showing them as winner)
			completeDrawButton.setVisibility(GONE);
			tvWinnerNameID.setVisibility(View.VISIBLE);
			tvWinnerDOB.setVisibility(View.VISIBLE);
			btnRedraw.setVisibility(View.VISIBLE);
            // Unlimited jackpots relabel redraw as the no-winner confirmation, matching the redraw
            // listener's jackpot branch.
            if(currentDrawing.getJackpotter() && currentDrawing.getLimitJackpot() != true) btnRedraw.setText("CONFIRM THERE IS NO WINNER");
            else btnRedraw.setText("DRAW AGAIN");
			validateButton.setVisibility(View.VISIBLE);
			mTimerTitle.setVisibility(View.VISIBLE);
			tvClaimPrize.setVisibility(View.VISIBLE);
			completeDrawSlideButton.setVisibility(GONE);
		}

		/**
		 * Sets the winner caption for jackpot or plain drawings, then leaves complete as the only
		 * action and hides the timer.
		 */
		public void setStateShowWinner() {
			if(currentDrawing.getJackpotter() == true) {
				System.out.println("ZZ setStateShowWinner");
				if (currentDrawing.getJackpotNoWinnerValidated()) {
					txtDrawnWinnerType.setText("There was No Winner for this JACKPOT");
				} else {
					txtDrawnWinnerType.setText("The JACKPOT Winner is...");
				}
			} else {
				txtDrawnWinnerType.setText("The Winner is...");
			}

			tvWinnerNameID.setVisibility(View.VISIBLE);
			tvWinnerDOB.setVisibility(View.VISIBLE);
			completeDrawButton.setVisibility(View.VISIBLE);
			btnRedraw.setVisibility(GONE);
			validateButton.setVisibility(GONE);
			mTimerTitle.setVisibility(GONE);
			tvClaimPrize.setVisibility(GONE);

			completeDrawSlideButton.setVisibility(GONE);
		}

		/**
		 * Only swaps action buttons, so it is called after one of the winner states to leave just
		 * the complete button.
		 */
		public void setStateNeedsToComplete() {
			completeDrawSlideButton.setVisibility(GONE);
			validateButton.setVisibility(GONE);
			btnRedraw.setVisibility(GONE);

			completeDrawButton.setVisibility(View.VISIBLE);
		}

		/**
		 * Hides the winner name and DOB, since a jackpot without a winner has neither to show.
		 */
		public void setStateNoJackpotWinner() {
            System.out.println("ZZ setStateNoJackpotWinner");
			txtDrawnWinnerType.setText("There was No Winner for this JACKPOT");

			tvWinnerNameID.setVisibility(GONE);
			tvWinnerDOB.setVisibility(GONE);
			completeDrawButton.setVisibility(View.VISIBLE);
			btnRedraw.setVisibility(GONE);
			validateButton.setVisibility(GONE);
			mTimerTitle.setVisibility(GONE);
			tvClaimPrize.setVisibility(GONE);
			completeDrawSlideButton.setVisibility(GONE);
		}

		/**
		 * Replaces the adapter's currentDrawing, then fills the front card. A limited jackpot is
		 * checked before a plain jackpot, so it gets the must-be-won banner.
		 */
		void bindHeaderView(Drawing latestDrawing) {
			currentDrawing = latestDrawing;
			if (currentDrawing != null) {
				if(currentDrawing.getJackpotter() == true && currentDrawing.getLimitJackpot() == true) {
					// Jackpot that must be won this draw
					setJackpotText(tvWinnerPresent, "THE JACKPOT MUST BE WON THIS DRAW");
				} else if(currentDrawing.getJackpotter() == true) {  // Jackpot
					setJackpotText(tvWinnerPresent, "THIS DRAW IS A JACKPOT");
				} else if (currentDrawing.getMustBePresent() ) {
					setNonJackpotText(tvWinnerPresent, presentText);
				} else {
					setNonJackpotText(tvWinnerPresent, notPresentText);
				}

				setupFrontCardDrawStatus();
				Integer numPlayers = currentDrawing.getCountPlayersInDraw();
				Integer numEntries = currentDrawing.getCountEntriesInDraw();
				// Example: 12 players and 30 entries show as "12 people          30 entries".
				mNumEntriesTextView.setText(numPlayers + " people          " + numEntries + " entries");
				mPrizeTextView.setText("The prize is ... " + currentDrawing.getPrizeName());
				remainingDrawsToday.setVisibility(View.VISIBLE);
				lastDrawingTimeToday.setVisibility(View.VISIBLE);
				setupTodaysDrawingDetails();
			} else {
				remainingDrawsToday.setVisibility(View.GONE);
				lastDrawingTimeToday.setVisibility(View.GONE);
				nextDrawingTimeToday.setVisibility(View.GONE);
			}
		}

		/**
		 * Example by remaining count: 3 or more shows the next time (index 1) and the last time on
		 * separate lines. With 2, the next line is hidden and index 1 shows as "Next & Last". With
		 * 1, the last line says this is the final draw. With an empty list, get(0) throws
		 * IndexOutOfBoundsException.
		 */
		void setupTodaysDrawingDetails() {
			remainingDrawsToday.setText("Remaining Draws today: " + remainingDrawingsList.size());
			DateFormat formatter = new SimpleDateFormat("h:mm a");
			Date nextDrawTime;
			if(remainingDrawingsList.size() > 1) {
				nextDrawTime = remainingDrawingsList.get(1).getDrawingDateTime();
			} else
				nextDrawTime = remainingDrawingsList.get(0).getDrawingDateTime();

			nextDrawingTimeToday.setText("Next Drawing time: " + formatter.format(nextDrawTime));
			String titleText = "Last Drawing time: ";
			if(remainingDrawingsList.size() > 2) {
				nextDrawingTimeToday.setVisibility(View.VISIBLE);
			} else {
				nextDrawingTimeToday.setVisibility(View.GONE);
				if(remainingDrawingsList.size() == 2) titleText = "Next & Last Drawing time: ";

				if(remainingDrawingsList.size() == 1) {
					lastDrawingTimeToday.setText("You are currently on your last Draw");
				}
			}

			if(remainingDrawingsList.size() > 1) {
				Date lastDrawTime = remainingDrawingsList.get(remainingDrawingsList.size()-1).getDrawingDateTime();
				lastDrawingTimeToday.setText(titleText + formatter.format(lastDrawTime));
			}

		}

		/**
		 * Titles the front card by comparing now with the drawing time. Example: a start of 14:00
		 * with now at 13:50 gives UPCOMING and a dimmed button; 14:30 gives In Progress in green;
		 * 15:10 gives OVERDUE! in red. A null drawing time changes only the shadow.
		 */
		void setupFrontCardDrawStatus() {
			mNextDrawTitleTextView.setShadowLayer(4, 0, 4, Color.parseColor("#77000000"));
			if ((mNextDrawTitleTextView != null) && (mTimeDateTextView != null)) {
				final Date currentDateTime = Calendar.getInstance().getTime();
				final Date promoStartDateTime = currentDrawing.getDrawingDateTime();
				if (promoStartDateTime != null) {
					final String startDateTime = TimeUtils.getFormat().format(promoStartDateTime);
					Date promoEndDateTime = new Date();
					// The drawing counts as in progress for one hour after it starts.
					// After that it shows as overdue.
					promoEndDateTime.setTime(promoStartDateTime.getTime() + DateUtils.HOUR_IN_MILLIS);
					if (currentDateTime.before(promoStartDateTime)) {
						mNextDrawTitleTextView.setText("UPCOMING DRAW");
						mTimeDateTextView.setText(startDateTime + " (Upcoming)");
						mTimeDateTextView.setTextColor(App.get.getResources().getColor(R.color.primaryTextColor));
                        drawButton.setText("DRAW WINNER (NOT STARTED YET)");
                        drawButton.setAlpha(0.6f);
					} else {
                        drawButton.setText("DRAW WINNER");

                        drawButton.setAlpha(1);
						if (currentDateTime.before(promoEndDateTime)) {
							mNextDrawTitleTextView.setText("CURRENT DRAW");
							mTimeDateTextView.setText(startDateTime + " (In Progress)");
							mTimeDateTextView.setTextColor(App.get.getResources().getColor(R.color.green));
						} else {
							mNextDrawTitleTextView.setText("CURRENT DRAW");
							mTimeDateTextView.setText(startDateTime + " (OVERDUE!)");
							mTimeDateTextView.setTextColor(Color.RED);
						}
					}
				}
			}

		}
	}

	/**
	 * Row for one completed drawing, with a reset area revealed by swiping.
	 */
	class VHContent extends RecyclerView.ViewHolder {
		@BindView(R.id.swipeLayout) SwipeRevealLayout swipeLayout;
		@BindView(R.id.contentHolder) PercentLinearLayout contentHolder;
		@BindView(R.id.rlReset) RelativeLayout rlReset;
		@BindView(R.id.draw_time) TextView mDrawTime;
		@BindView(R.id.draw_winner) TextView mDrawWinner;
		@BindView(R.id.draw_prize) TextView mDrawPrize;

		VHContent(View itemView) {
			super(itemView);
			// Bind the views from the list
			ButterKnife.bind(this, itemView);
		}

		void bindContentView(Drawing drawing) {
			// Keyed by drawing ID, so swipe state follows the drawing rather than the recycled
			// view. setOpenOnlyOne closes other rows when one opens.
			viewBinderHelper.bind(swipeLayout, drawing.getDrawingID().toString());
			viewBinderHelper.setOpenOnlyOne(true);
			// 80 out of 255 leaves the row background mostly transparent.
			contentHolder.getBackground().setAlpha(80);

			String startDateTime = null;
			if (drawing.getDrawingDateTime() != null) { startDateTime = TimeUtils.getFormat().format(drawing.getDrawingDateTime()); }

			if (startDateTime != null) {
				mDrawTime.setText(startDateTime);
			} else {
				mDrawTime.setText("");
			}

			// A completed drawing without the validated flag is shown as having had no winner.
			if(drawing.getDrawingCompleted() && drawing.getWinnerValidatedFlag() != true) {
				mDrawWinner.setText("There was no winner for this draw");
				mDrawWinner.setTypeface(null, Typeface.ITALIC);
			} else {
				String winnerName = StringUtils.getCamelCase(drawing.getWinnerName());
				// Uses the header's member-ID threshold; for example, ID 1234 gives "Name
				// (#1234)".
				if (drawing.getWinnerID() < 10000000) { // member loaded
					winnerName += " (#" + drawing.getWinnerID() + ")";
				}
				mDrawWinner.setText(winnerName);
				mDrawWinner.setTypeface(null, Typeface.NORMAL);
			}
			mDrawPrize.setText("The prize was ... " + drawing.getPrizeName());
		}
	}

	@Override
	public int getItemViewType(int position) {
		// Only position 0 is the header; every other position is a content row.
		boolean isHeaderView = position == 0 ? true : false;
		return isHeaderView ? VIEW_TYPE_HEADER : VIEW_TYPE_CONTENT;
	}

}
