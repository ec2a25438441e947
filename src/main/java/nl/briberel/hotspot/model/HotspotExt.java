/*
 * Reuses every Hotspot field under a separate ORMLite table without adding members.
 */
package nl.briberel.hotspot.model;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable public class HotspotExt extends Hotspot {
}
