/*
 * Feeds AlarmListUtils several pages in turn and reads its ParseAlarmList after each one. The
 * checks cover field values, defaults for null or missing fields, and that each parse replaces the
 * last, with a malformed page leaving no data.
 */
package com.zentalix.huiyan.playVideo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.zentalix.huiyan.playVideo.model.AlarmSchema;

/** The alarm list parser, as InfoFragment and AlarmQueryActivity feed it, on good and malformed pages. */
@RunWith(RobolectricTestRunner.class)
public class AlarmListParseTest {

	@Test
	public void eachParseReplacesTheLastAndMalformedPagesGiveNoAlarms() {
		// The same singleton serves every parse, so each assertion reads the result of the latest
		// call.
		AlarmListUtils utils = AlarmListUtils.getAlarmListUtils();
		utils.parseJson("{\"total\":9,\"data\":[{\"id\":\"A1\",\"cid\":2,\"type\":1,\"flag\":1,\"nid\":\"88\","
				+ "\"time\":\"2024-05-01 10:00:00\",\"context\":\"Motion\"},{\"id\":\"A2\",\"cid\":null}]}");
		ParseAlarmList list = utils.getParseAlarmList();
		assertEquals(9, list.getTotal());
		assertEquals(2, list.getData().size());
		AlarmSchema first = (AlarmSchema) list.getData().get(0);
		assertEquals("A1", first.getId());
		assertEquals(2, first.getCid());
		assertEquals(1, first.getFlag());
		assertEquals("88", first.getNid());
		assertEquals("Motion", first.getContext());
		// a null or missing field keeps its default
		AlarmSchema second = (AlarmSchema) list.getData().get(1);
		assertEquals(0, second.getCid());
		assertNull(second.getTime());

		// one bad alarm drops the page; the earlier page is not kept either
		utils.parseJson("{\"total\":3,\"data\":[{\"id\":\"A3\"},{\"cid\":\"x\"}]}");
		// cid "x" in the second alarm fails the whole page, so the two alarms of the first page
		// are gone too.
		assertNull(utils.getParseAlarmList().getData());
		utils.parseJson("{\"total\":3,\"data\":{\"id\":\"A3\"}}");
		// data given as an object instead of an array also leaves no alarms.
		assertNull(utils.getParseAlarmList().getData());
		utils.parseJson("{\"data\":[]");
		assertEquals(0, utils.getParseAlarmList().getTotal());
		// Truncated JSON leaves total at 0 and data null.
		assertNull(utils.getParseAlarmList().getData());
		utils.parseJson("{\"data\":[]}");
		assertEquals(0, utils.getParseAlarmList().getTotal());
		// A page with no total and an empty array gives total 0 and an empty list rather than
		// null.
		assertEquals(0, utils.getParseAlarmList().getData().size());
	}
}
