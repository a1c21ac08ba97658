package com.example.edgelivebackground.ui.liveWallpaper

import android.content.Context
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.carot.edgelivebackground.R
import com.example.edgelivebackground.model.Style
import com.example.edgelivebackground.model.StyleWrapper
import app.style.pager.StyleAdapter
import app.theme.style.StyleStore
import app.theme.util.FileUtils
import app.theme.util.ItemClickSupport
import app.ui.base.AdFragment
import com.google.gson.Gson

abstract class BaseLiveWallpaperFragment : AdFragment(), ItemClickSupport.OnItemClickListener {

    val list: MutableList<Style> = ArrayList()

    var parent: StyleStore? = null

    // Runs getListStyle off the main thread and appends the result to list on the main thread,
    // where the adapter reads it.
    inner class LoadEffectTask : AsyncTask<Void, Void, List<Style>>() {
        override fun doInBackground(vararg params: Void?): List<Style> {
            return getListStyle()
        }

        override fun onPostExecute(result: List<Style>?) {
            super.onPostExecute(result)
            // The task can finish after the fragment is detached; skipping then avoids touching
            // views or the list of a fragment no longer on screen. A paused fragment still takes
            // its results, so they show when it is resumed.
            if (!isAdded) return
            result?.let {
                list.addAll(it)
                view?.findViewById<RecyclerView>(R.id.rvList)?.adapter?.notifyDataSetChanged()
            }
        }
    }

    abstract fun getListStyle(): MutableList<Style>

    // Reads the styles from the parent's file, falling back to the bundled raw list.
    fun loadAllData(): MutableList<Style> {
        if (parent != null) {
            val load = FileUtils.readFile(parent!!.file)
            Log.d("TAG", ": $load")
            val wrapper = Gson().fromJson(load, StyleWrapper::class.java)
            // Gson returns null for empty input, and data may be absent, so either case falls
            // through to the bundled raw list.
            if (wrapper?.data != null) {
                return wrapper.data
            }
        }
        return loadFromRaw(R.raw.edge_video)
    }

    fun refreshList() {
        // Clearing first keeps the reload from appending a second copy of every style; the grid
        // is told at once, so it never lays out rows the list no longer holds.
        list.clear()
        view?.findViewById<RecyclerView>(R.id.rvList)?.adapter?.notifyDataSetChanged()
        LoadEffectTask().execute()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (parent == null) {
            // The host activity must implement StyleStore; any other host throws
            // ClassCastException here.
            parent = context as StyleStore
        }
    }

    override fun onItemClick(recyclerView: RecyclerView?, position: Int, v: View?, itemView: View?) {
        // Guards against clicks whose position is stale or -1 after the list was cleared for a
        // refresh.
        if (position > -1 && position < list.size) {
            onStyleClick(list.get(position))
        }
    }

    abstract fun onStyleClick(style: Style)

    override fun setupViews(view: View?, savedInstanceState: Bundle?) {
        val rvList = view!!.findViewById<RecyclerView>(R.id.rvList)
        rvList.layoutManager = GridLayoutManager(context, 2)
        // The adapter shares list itself, so notifyDataSetChanged after addAll is what shows new
        // items.
        rvList.setHasFixedSize(true)
        rvList.adapter = StyleAdapter(context!!, list)
        ItemClickSupport.get(rvList)
            .setOnItemClickListener(this)
        // The first load starts only once the adapter is attached to rvList.
        LoadEffectTask().execute()
    }

    override fun createView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater!!.inflate(R.layout.fragment_base_live_wallpaper, container, false)

    override fun prepareData(savedInstanceState: Bundle?) {
        if (parent == null) {
            parent = context as StyleStore
        }
    }

    override fun restoreState(savedInstanceState: Bundle?) {}

    fun loadFromRaw(rawId: Int): MutableList<Style> {
        val load = FileUtils.readRawResource(context, rawId)
        val wrapper = Gson().fromJson(load, StyleWrapper::class.java)
        return wrapper.data
    }
}
