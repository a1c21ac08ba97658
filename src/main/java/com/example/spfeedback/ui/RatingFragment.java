/*
 * Presents a three-level rating screen. Tapping the bad, normal or good icon stores the level,
 * redraws the smiley and texts, and highlights only that icon. The action text then either sends
 * feedback email or, for the good level, opens the store. Every view lookup goes through
 * findCachedView, which fills a per-fragment map from id to view; onDestroyView empties it so
 * views from a destroyed layout are not reused. The rating field starts at 0, is written by
 * updateAction and setRating, and is read by the action click handler.
 */
package com.example.spfeedback.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.feedback.core.R;
import app.feedback.email.FeedbackActions;

import com.example.spfeedback.views.SmileyRatingView;

import java.util.HashMap;

public final class RatingFragment extends Fragment {
   public HashMap viewCache;
   // 1 = bad, 2 = normal, 3 = good
   public int rating;

   /**
    * Sets each icon's activated state to whether its level equals selected, so selected 2
    * activates only icNormal; a value outside 1 to 3 deactivates all three.
    */
   private final void changeEnableIcon(int selected) {
      int viewId = R.id.icBad;
      ImageView icon = (ImageView)this.findCachedView(viewId);
      boolean enabled = true;
      boolean activated;
      if (selected == 1) {
         activated = true;
      } else {
         activated = false;
      }

      icon.setActivated(activated);
      viewId = R.id.icNormal;
      icon = (ImageView)this.findCachedView(viewId);
      if (selected == 2) {
         activated = enabled;
      } else {
         activated = false;
      }

      icon.setActivated(activated);
      viewId = R.id.icGood;
      icon = (ImageView)this.findCachedView(viewId);
      if (selected == 3) {
         activated = enabled;
      } else {
         activated = false;
      }

      icon.setActivated(activated);
   }

   /**
    * Stores the level, then fills the smiley, label, title, content and action views for it, and
    * applies the action icon chosen through iconRes at the end.
    */
   private final void updateAction(int selected) {
      TextView actionView;
      int iconRes;
      this.rating = selected;
      // Only 2 and 3 have their own branches; every other value, including 0, falls to the bad
      // layout with smiley 0.
      if (selected != 2) {
         if (selected != 3) {
            ((SmileyRatingView)this.findCachedView(R.id.ratingView)).setSmiley(0.0F);
            ((TextView)this.findCachedView(R.id.textView)).setText(R.string.bad);
            ((TextView)this.findCachedView(R.id.tvTitle)).setText(R.string.need_help);
            TextView contentView = (TextView)this.findCachedView(R.id.tvContent);
            // The content and action views are made visible on the first selection.
            contentView.setVisibility(View.VISIBLE);
            actionView = (TextView)this.findCachedView(R.id.tvAction);
            actionView.setVisibility(View.VISIBLE);
            ((TextView)this.findCachedView(R.id.tvContent)).setText(R.string.dont_worry);
            ((TextView)this.findCachedView(R.id.tvAction)).setText(R.string.ask_for_help);
            actionView = (TextView)this.findCachedView(R.id.tvAction);
            // The help icon pairs with the email branch of the tvAction click handler.
            iconRes = R.drawable.ic_help_outline_white_24dp;
         } else {
            ((SmileyRatingView)this.findCachedView(R.id.ratingView)).setSmiley(4.0F);
            ((TextView)this.findCachedView(R.id.textView)).setText(R.string.excellent);
            ((TextView)this.findCachedView(R.id.tvTitle)).setText(R.string.thank_you);
            TextView contentView = (TextView)this.findCachedView(R.id.tvContent);
            contentView.setVisibility(View.VISIBLE);
            actionView = (TextView)this.findCachedView(R.id.tvAction);
            actionView.setVisibility(View.VISIBLE);
            ((TextView)this.findCachedView(R.id.tvContent)).setText(R.string.please_give);
            ((TextView)this.findCachedView(R.id.tvAction)).setText(R.string.give_5_star);
            actionView = (TextView)this.findCachedView(R.id.tvAction);
            // The star icon pairs with the store-opening branch of the tvAction click handler; the
            // smiley here gets the highest value used, 4.
            iconRes = R.drawable.ic_star_white_24dp;
         }
      } else {
         ((SmileyRatingView)this.findCachedView(R.id.ratingView)).setSmiley(2.0F);
         ((TextView)this.findCachedView(R.id.textView)).setText(R.string.good);
         ((TextView)this.findCachedView(R.id.tvTitle)).setText(R.string.give_suggestion);
         TextView contentView = (TextView)this.findCachedView(R.id.tvContent);
         contentView.setVisibility(View.VISIBLE);
         actionView = (TextView)this.findCachedView(R.id.tvAction);
         actionView.setVisibility(View.VISIBLE);
         ((TextView)this.findCachedView(R.id.tvContent)).setText(R.string.or_may_be);
         ((TextView)this.findCachedView(R.id.tvAction)).setText(R.string.send);
         actionView = (TextView)this.findCachedView(R.id.tvAction);
         iconRes = R.drawable.ic_mode_comment_white_24dp;
      }

      // Places the icon on the left of the action text at its intrinsic size and leaves the top,
      // right and bottom sides without a drawable.
      actionView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
   }

   public void clearViewCache() {
      HashMap cache = this.viewCache;
      // The map is created lazily, so a destroy before any lookup finds it still null.
      if (cache != null) {
         cache.clear();
      }

   }

   // Looks up a view of the fragment's root by id, caching the result
   public View findCachedView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      // Keys are boxed ints. A view that was not found is stored as null, which reads the same as
      // a miss, so that id is searched again on the next call.
      View cached = (View)this.viewCache.get(id);
      View result = cached;
      if (cached == null) {
         result = this.getView();
         // Nothing is cached and null is returned when getView() yields null.
         if (result == null) {
            return null;
         }

         cached = result.findViewById(id);
         this.viewCache.put(id, cached);
         result = cached;
      }

      return result;
   }

   /**
    * Read by the action click handler to choose between email and store.
    */
   public final int getRating() {
      return this.rating;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.fragment_rate, container, false);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Clears the cache after super.onDestroyView(), so later lookups search again instead of reusing stored
      // views.
      this.clearViewCache();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // The action text branches on the stored rating: 3 opens the market, and anything else,
      // including the initial 0, sends email. A detached fragment with no context throws
      // NullPointerException.
      this.findCachedView(R.id.tvAction).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View v) {
            if (RatingFragment.this.getRating() != 3) {
               FeedbackActions actions = FeedbackActions.INSTANCE;
               Context context = RatingFragment.this.getContext();
               if (context == null) {
                  throw new NullPointerException();
               }

               actions.sendEmail(context);
            } else {
               FeedbackActions actions = FeedbackActions.INSTANCE;
               Context context = RatingFragment.this.getContext();
               if (context == null) {
                  throw new NullPointerException();
               }

               actions.openMarket(context);
            }

         }
      });
      // Each icon handler updates the texts first and then the icon states, passing the same level
      // (1, 2 or 3) to both.
      this.findCachedView(R.id.icBad).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View v) {
            RatingFragment.this.updateAction(1);
            RatingFragment.this.changeEnableIcon(1);
         }
      });
      this.findCachedView(R.id.icNormal).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View v) {
            RatingFragment.this.updateAction(2);
            RatingFragment.this.changeEnableIcon(2);
         }
      });
      this.findCachedView(R.id.icGood).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View v) {
            RatingFragment.this.updateAction(3);
            RatingFragment.this.changeEnableIcon(3);
         }
      });
   }

   /**
    * Only stores the value; the views stay as they are until an icon is tapped.
    */
   public final void setRating(int rating) {
      this.rating = rating;
   }
}
