package com.zentalix.huiyan.playVideo.activity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.zentalix.huiyan.playVideo.HostTestCase;

public class LoginJobTest extends HostTestCase {

	@Test
	public void treeAccountReachesMainScreen() throws Exception {
		logIn("org_admin", "org123");
		MainActivity main = follow(MainActivity.class);
		assertEquals(1, main.getIntent().getIntExtra("json_type", -1));
	}
}
