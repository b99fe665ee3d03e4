/*
 * Starts a ServicesServer on a free port and hands that port to login through the login.port
 * property. It then checks that a new HoldemLoginFrame enables its login button and uses the
 * loopback host and that port.
 */
package com.evnovo.gc.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evnovo.gc.net.ConnectionHandle;
import com.evnovo.hc.view.HoldemLoginFrame;
import com.evnovo.view.utils.ImageScaler;

import javax.swing.SwingUtilities;

import org.junit.Test;

import standin.Ledger;
import standin.ServicesServer;

public class LoginFrameTest {
	@Test
	public void serverInfoPointsTheClientAtThisMachineAndEnablesLogin() throws Exception {
		ServicesServer server = new ServicesServer(new Ledger(), 0);
		server.start();
		System.setProperty("login.port", "" + server.getPort());
		try {
			HoldemLoginFrame frame = new HoldemLoginFrame(ImageScaler.loadIcon("assets/icons/h_logo.jpg"));
			// An empty invokeAndWait returns only after the events already queued on the Swing
			// thread have run.
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
				}
			});
			assertTrue(((LoginFrame) frame).btn_login.isEnabled());
			assertEquals("127.0.0.1", ConnectionHandle.Endpoints.host);
			assertEquals("127.0.0.1:" + server.getPort(), ConnectionHandle.defaultHandle.address);
			frame.dispose();
		} finally {
			System.clearProperty("login.port");
			server.stop();
		}
	}
}
