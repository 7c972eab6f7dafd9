/*
 * Shows schedule list entries as rows of one layout, where header entries and plain entries differ
 * only in text color, text source and separator color. It implements SectionIndexer so the list
 * can jump between headers. The constructor scans the entries once, giving each position the index
 * of the latest section and recording where each distinct header text first appears; the section
 * labels are then sorted by that position. The lookup tables are sized and filled from the list as
 * given, so they describe the list only as it was at construction.
 */
package com.veltavo.fusion.mobile.schedule.fragments.adapters;

import app.resources.ViewIds;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SectionIndexer;

import com.veltavo.fusion.mobile.AppConfig;
import com.veltavo.fusion.mobile.schedule.datasource.model.ScheduleListEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class ScheduleSectionAdapter extends ArrayAdapter<ScheduleListEntry> implements SectionIndexer {

    private final Context context;
    private final int     layoutId;
    private final List<ScheduleListEntry> items;
    /**
     * Section index per position; -1 for entries before the first header.
     */
    private final int[]                   sectionForPosition;
    /**
     * First position of each distinct header text.
     */
    private final HashMap<String, Integer> positionBySection;
    /**
     * Header texts in order of first appearance; returned by getSections.
     */
    private final String[]                 sections;
    private int headerTextColor;
    private int backgroundColor;
    private int mainTextColor;
    private int separatorColor;

    public ScheduleSectionAdapter (Context context, int layoutId, List<ScheduleListEntry> items) {
        super(context, layoutId, items);
        this.context = context;
        this.layoutId = layoutId;
        this.items = items;
        this.sectionForPosition = new int[items.size()];
        this.positionBySection = new HashMap<String, Integer>();

        // Each header entry opens a new section; remember where each section starts.
        int section = -1;
        // For entries [header A, x, header B, y, header A, z], positionBySection becomes A→0, B→2
        // and sectionForPosition becomes 0,0,1,1,1,1: the repeated A header at position 4 opens no
        // new section, so it and z stay in section 1.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isHeader()) {
                String sectionText = items.get(i).getHeaderText();
                if (!positionBySection.containsKey(sectionText)) {
                    positionBySection.put(sectionText, i);
                    section++;
                }
            }

            sectionForPosition[i] = section;
        }

        // The section array is ordered like sectionForPosition: by the position of each header.
        ArrayList<String> sectionArray = new ArrayList<String>(positionBySection.keySet());
        // HashMap key order is unspecified, so sorting by the recorded start position is what
        // makes sections[i] the label of section index i.
        Collections.sort(sectionArray, Comparator.comparing(positionBySection::get));
        sections = sectionArray.toArray(new String[0]);

        loadColors();
    }

    private void loadColors() {
        headerTextColor = AppConfig.getColor("filter_header_text");
        backgroundColor = AppConfig.getColor("filter_bg");
        mainTextColor = AppConfig.getColor("filter_main_text");
        separatorColor = AppConfig.getColor("filter_header_separator");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        FilterViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(layoutId, null);

            viewHolder = new FilterViewHolder();
            viewHolder.titleView = convertView.findViewById(ViewIds.filter_item_title);
            viewHolder.separatorView = convertView.findViewById(ViewIds.filter_item_separator);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FilterViewHolder) convertView.getTag();
        }

        ScheduleListEntry entry = items.get(position);
        if (entry != null) {
            if (entry.isHeader()) {
                convertView.setBackgroundColor(backgroundColor);
                viewHolder.titleView.setTextColor(headerTextColor);
                viewHolder.titleView.setText(entry.getHeaderText());
                viewHolder.separatorView.setBackgroundColor(separatorColor);
            } else {
                convertView.setBackgroundColor(backgroundColor);
                viewHolder.titleView.setTextColor(mainTextColor);
                viewHolder.titleView.setText(entry.getTitle());
                // The separator is made transparent rather than hidden, so it keeps its space in
                // the layout.
                viewHolder.separatorView.setBackgroundColor(Color.TRANSPARENT);
            }
        }

        return convertView;
    }

    /**
     * section must lie between 0 and sections.length - 1; any other value throws
     * ArrayIndexOutOfBoundsException from the array access.
     */
    @Override
    public int getPositionForSection(int section) {
        // Looks up the header text at this section index, then the position of its first
        // header.
        return positionBySection.get(sections[section]);
    }

    /**
     * Gives -1 for entries before the first header; a position outside the list as it was at
     * construction throws.
     */
    @Override
    public int getSectionForPosition(int position) {
        return sectionForPosition[position];
    }

    /**
     * Returns the internal array itself, so a caller writing into it changes the labels this
     * adapter reports.
     */
    @Override
    public Object[] getSections() {
        return sections;
    }
}
