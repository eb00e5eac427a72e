/*
 * Binds the audio editing fragment layout, rooted at a RelativeLayout, to thirty-two public final
 * fields. These are TextViews, LinearLayouts, SeekBars, two RecyclerViews, a Spinner, a
 * RoundTextView and two plain Views. inflate inflates the layout and forwards its root to bind,
 * and bind may also be called directly on a root inflated elsewhere. bind resolves every id in
 * alphabetical order of the id names and throws on the first one missing, so every field of a
 * returned binding refers to a view found under that root.
 */
package com.nornedex.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nornedex.mediaedit.R;
import com.kproduce.roundcorners.RoundTextView;

public final class FragmentAudioEditBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, typed as RelativeLayout so callers need no cast.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The five btn fields are declared as TextView, so any TextView subclass in the layout, Button
     * included, satisfies the lookup.
     */
    @NonNull
    public final TextView btnComplete;

    @NonNull
    public final TextView btnCut;

    @NonNull
    public final TextView btnInsert;

    @NonNull
    public final TextView btnMix;

    @NonNull
    public final TextView btnRestart;

    @NonNull
    public final ImageView ivEmpty;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final LinearLayout layoutCut;

    @NonNull
    public final LinearLayout layoutDouble;

    /**
     * Unlike the other layout fields this one is a RelativeLayout; changing its class in the
     * layout means changing it here too, or the lookup in bind fails with ClassCastException.
     */
    @NonNull
    public final RelativeLayout layoutEmpty;

    @NonNull
    public final LinearLayout layoutInsert;

    @NonNull
    public final LinearLayout layoutMix;

    @NonNull
    public final LinearLayout layoutOperation;

    @NonNull
    public final LinearLayout layoutSingle;

    /**
     * pitchSeek, rateSeek and tempoSeek each sit beside a TextView field with the same prefix;
     * bind looks each pair up in seek-then-show order but does not connect them.
     */
    @NonNull
    public final SeekBar pitchSeek;

    @NonNull
    public final TextView pitchShow;

    @NonNull
    public final SeekBar rateSeek;

    @NonNull
    public final TextView rateShow;

    /**
     * Both RecyclerView fields use the androidx class, so the layout must use that class, or a
     * subclass, for these ids.
     */
    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final RecyclerView recyclerEdited;

    /**
     * The five sb fields are bound purely by id; nothing in this class relates one to another or
     * to the pitch, rate and tempo seek bars.
     */
    @NonNull
    public final SeekBar sb14000;

    @NonNull
    public final SeekBar sb230;

    @NonNull
    public final SeekBar sb3600;

    @NonNull
    public final SeekBar sb60;

    @NonNull
    public final SeekBar sb910;

    @NonNull
    public final Spinner spMusic;

    @NonNull
    public final SeekBar tempoSeek;

    @NonNull
    public final TextView tempoShow;

    @NonNull
    public final TextView tvEditedFile;

    /**
     * Typed as RoundTextView from the roundcorners library rather than a plain TextView, so the
     * layout must use that class or a subclass for this id.
     */
    @NonNull
    public final RoundTextView tvSing;

    /**
     * Declared as plain View, so any view type with this id is accepted, and its lookup cannot
     * fail on type.
     */
    @NonNull
    public final View viewDouble;

    @NonNull
    public final View viewSingle;

    /**
     * Takes every view in the same order bind looks them up; swapping two parameters of the same
     * type would still compile but would bind the wrong views.
     */
    private FragmentAudioEditBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView btnComplete, @NonNull TextView btnCut, @NonNull TextView btnInsert,
            @NonNull TextView btnMix, @NonNull TextView btnRestart, @NonNull ImageView ivEmpty,
            @NonNull LinearLayout layout, @NonNull LinearLayout layoutCut,
            @NonNull LinearLayout layoutDouble, @NonNull RelativeLayout layoutEmpty,
            @NonNull LinearLayout layoutInsert, @NonNull LinearLayout layoutMix,
            @NonNull LinearLayout layoutOperation, @NonNull LinearLayout layoutSingle,
            @NonNull SeekBar pitchSeek, @NonNull TextView pitchShow, @NonNull SeekBar rateSeek,
            @NonNull TextView rateShow, @NonNull RecyclerView recycler,
            @NonNull RecyclerView recyclerEdited, @NonNull SeekBar sb14000, @NonNull SeekBar sb230,
            @NonNull SeekBar sb3600, @NonNull SeekBar sb60, @NonNull SeekBar sb910,
            @NonNull Spinner spMusic, @NonNull SeekBar tempoSeek, @NonNull TextView tempoShow,
            @NonNull TextView tvEditedFile, @NonNull RoundTextView tvSing,
            @NonNull View viewDouble, @NonNull View viewSingle) {
        this.rootView = rootView;
        this.btnComplete = btnComplete;
        this.btnCut = btnCut;
        this.btnInsert = btnInsert;
        this.btnMix = btnMix;
        this.btnRestart = btnRestart;
        this.ivEmpty = ivEmpty;
        this.layout = layout;
        this.layoutCut = layoutCut;
        this.layoutDouble = layoutDouble;
        this.layoutEmpty = layoutEmpty;
        this.layoutInsert = layoutInsert;
        this.layoutMix = layoutMix;
        this.layoutOperation = layoutOperation;
        this.layoutSingle = layoutSingle;
        this.pitchSeek = pitchSeek;
        this.pitchShow = pitchShow;
        this.rateSeek = rateSeek;
        this.rateShow = rateShow;
        this.recycler = recycler;
        this.recyclerEdited = recyclerEdited;
        this.sb14000 = sb14000;
        this.sb230 = sb230;
        this.sb3600 = sb3600;
        this.sb60 = sb60;
        this.sb910 = sb910;
        this.spMusic = spMusic;
        this.tempoSeek = tempoSeek;
        this.tempoShow = tempoShow;
        this.tvEditedFile = tvEditedFile;
        this.tvSing = tvSing;
        this.viewDouble = viewDouble;
        this.viewSingle = viewSingle;
    }

    /**
     * Returns the same view that bind received, already cast to RelativeLayout.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAudioEditBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, layout_ attributes on the root element are not turned into params at
        // this point.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAudioEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the return value as the layout root instead of parent;
        // attaching, when asked, is done separately below.
        View root = inflater.inflate(R.layout.fragment_audio_edit, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAudioEditBinding bind(@NonNull View rootView) {
        // Looks up each required view; breaks out with the id of the first one missing.
        int id;
        missingId: {
            // Assigning id before each findViewById is what makes the message below accurate;
            // putting the assignment after the lookup would report the previous id, which was
            // already found.
            id = R.id.btn_complete;
            TextView btnComplete = rootView.findViewById(id);
            if (btnComplete == null) {
                break missingId;
            }

            id = R.id.btn_cut;
            TextView btnCut = rootView.findViewById(id);
            if (btnCut == null) {
                break missingId;
            }

            id = R.id.btn_insert;
            TextView btnInsert = rootView.findViewById(id);
            if (btnInsert == null) {
                break missingId;
            }

            id = R.id.btn_mix;
            TextView btnMix = rootView.findViewById(id);
            if (btnMix == null) {
                break missingId;
            }

            id = R.id.btn_restart;
            TextView btnRestart = rootView.findViewById(id);
            if (btnRestart == null) {
                break missingId;
            }

            id = R.id.iv_empty;
            ImageView ivEmpty = rootView.findViewById(id);
            if (ivEmpty == null) {
                break missingId;
            }

            // findViewById also checks rootView itself, so an id on the root element would match
            // here as well as on descendants.
            id = R.id.layout;
            LinearLayout layout = rootView.findViewById(id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.layout_cut;
            LinearLayout layoutCut = rootView.findViewById(id);
            if (layoutCut == null) {
                break missingId;
            }

            id = R.id.layout_double;
            LinearLayout layoutDouble = rootView.findViewById(id);
            if (layoutDouble == null) {
                break missingId;
            }

            id = R.id.layout_empty;
            RelativeLayout layoutEmpty = rootView.findViewById(id);
            if (layoutEmpty == null) {
                break missingId;
            }

            id = R.id.layout_insert;
            LinearLayout layoutInsert = rootView.findViewById(id);
            if (layoutInsert == null) {
                break missingId;
            }

            id = R.id.layout_mix;
            LinearLayout layoutMix = rootView.findViewById(id);
            if (layoutMix == null) {
                break missingId;
            }

            id = R.id.layout_operation;
            LinearLayout layoutOperation = rootView.findViewById(id);
            if (layoutOperation == null) {
                break missingId;
            }

            id = R.id.layout_single;
            LinearLayout layoutSingle = rootView.findViewById(id);
            if (layoutSingle == null) {
                break missingId;
            }

            id = R.id.pitch_seek;
            SeekBar pitchSeek = rootView.findViewById(id);
            if (pitchSeek == null) {
                break missingId;
            }

            id = R.id.pitch_show;
            TextView pitchShow = rootView.findViewById(id);
            if (pitchShow == null) {
                break missingId;
            }

            id = R.id.rate_seek;
            SeekBar rateSeek = rootView.findViewById(id);
            if (rateSeek == null) {
                break missingId;
            }

            id = R.id.rate_show;
            TextView rateShow = rootView.findViewById(id);
            if (rateShow == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = rootView.findViewById(id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.recycler_edited;
            RecyclerView recyclerEdited = rootView.findViewById(id);
            if (recyclerEdited == null) {
                break missingId;
            }

            // Ids are checked in string order of their names, so sb_14000 comes before sb_230;
            // when several are missing, the one earliest in this sequence is reported.
            id = R.id.sb_14000;
            SeekBar sb14000 = rootView.findViewById(id);
            if (sb14000 == null) {
                break missingId;
            }

            id = R.id.sb_230;
            SeekBar sb230 = rootView.findViewById(id);
            if (sb230 == null) {
                break missingId;
            }

            id = R.id.sb_3600;
            SeekBar sb3600 = rootView.findViewById(id);
            if (sb3600 == null) {
                break missingId;
            }

            id = R.id.sb_60;
            SeekBar sb60 = rootView.findViewById(id);
            if (sb60 == null) {
                break missingId;
            }

            id = R.id.sb_910;
            SeekBar sb910 = rootView.findViewById(id);
            if (sb910 == null) {
                break missingId;
            }

            id = R.id.sp_music;
            Spinner spMusic = rootView.findViewById(id);
            if (spMusic == null) {
                break missingId;
            }

            id = R.id.tempo_seek;
            SeekBar tempoSeek = rootView.findViewById(id);
            if (tempoSeek == null) {
                break missingId;
            }

            id = R.id.tempo_show;
            TextView tempoShow = rootView.findViewById(id);
            if (tempoShow == null) {
                break missingId;
            }

            id = R.id.tv_edited_file;
            TextView tvEditedFile = rootView.findViewById(id);
            if (tvEditedFile == null) {
                break missingId;
            }

            id = R.id.tv_sing;
            RoundTextView tvSing = rootView.findViewById(id);
            if (tvSing == null) {
                break missingId;
            }

            id = R.id.view_double;
            // No type check is possible here beyond View, so this step fails only if the id is
            // absent from the tree.
            View viewDouble = rootView.findViewById(id);
            if (viewDouble == null) {
                break missingId;
            }

            id = R.id.view_single;
            View viewSingle = rootView.findViewById(id);
            if (viewSingle == null) {
                break missingId;
            }

            // Reached only when all thirty-two lookups succeeded; the cast then throws
            // ClassCastException if the root element is not a RelativeLayout.
            return new FragmentAudioEditBinding((RelativeLayout) rootView, btnComplete, btnCut,
                    btnInsert, btnMix, btnRestart, ivEmpty, layout, layoutCut, layoutDouble,
                    layoutEmpty, layoutInsert, layoutMix, layoutOperation, layoutSingle, pitchSeek,
                    pitchShow, rateSeek, rateShow, recycler, recyclerEdited, sb14000, sb230,
                    sb3600, sb60, sb910, spMusic, tempoSeek, tempoShow, tvEditedFile, tvSing,
                    viewDouble, viewSingle);
        }
        // Example: a layout lacking only tempo_show finds the first twenty-seven views and breaks
        // with id set to R.id.tempo_show. The exception message then ends in that id's resource
        // name, and tv_edited_file and later ids are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
