/*
 * Drives the LiXi plugin on the stub Bukkit server and checks it only through printed text:
 * System.out goes into a UTF-8 buffer, and the stub players, console, Vault and PlayerPoints all
 * print there. Each test calls start, issues commands with run and asserts with has, which empties
 * the buffer so each check sees only text printed since the previous one. After every test the
 * server shuts down, disabling each plugin and stopping its scheduler thread.
 */
package org.lorlevio.lixi;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;
import java.util.concurrent.*;

import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class LiXiTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	private void start(boolean hooks) throws IOException {
		// The field is static, so without this reset it would keep its value from an earlier test.
		LiXi.econ = null;
		System.setOut(new PrintStream(out, true, "UTF-8"));
		// Only the hooked server enables Vault and PlayerPoints first and also has Bob.
		server = hooks ? Server.start(folder.getRoot(), "Alice", "Bob") : new Server(folder.getRoot(), "Alice");
		server.enablePlugin(new LiXi());
	}

	private void run(String line) {
		server.dispatchCommand(server.getConsoleSender(), line);
	}

	private void has(String... parts) throws IOException {
		String printed = out.toString("UTF-8");
		out.reset();
		for (String part : parts) {
			assertTrue(printed, printed.contains(part));
		}
	}

	@After
	public void stop() {
		server.shutdown();
	}

	@Test
	public void lixiGivesPackage() throws Exception {
		start(true);
		run("lixi nho Alice");
		has("[PlayerPoints] " + server.getPlayer("Alice").getUniqueId() + ": 10", "[Vault] Alice: 100.0",
				"[Alice] §eBạn nhận được một bao lì xì §aNhỏ", "[CONSOLE] §aĐã tặng bao lì xì cho Alice");
		// Bob is a non-op player, so every permission check fails for him.
		server.dispatchCommand(server.getPlayer("Bob"), "lixi nho Alice");
		run("lixi nho Carol");
		run("lixi vang Alice");
		has("[Bob] §cBạn không có quyền!", "người chơi", "lì xì này");
	}

	@Test
	public void lixireloadReadsConfig() throws Exception {
		start(true);
		Files.write(new File(folder.getRoot(), "LiXi/config.yml").toPath(), "baolixi: {moi: {name: moi, money: 1}}".getBytes());
		run("lixireload");
		run("lixi moi Alice");
		has("[Vault] Alice: 1.0");
	}

	@Test
	public void enableWritesConfig() throws Exception {
		start(false);
		run("lixi nho Alice");
		has("Không tìm thấy PlayerPoint!", "Không tìm thấy Vault!", "lỗi với point", "lỗi với money", "Đã tặng");
		assertTrue(new String(Files.readAllBytes(new File(folder.getRoot(), "LiXi/config.yml").toPath())).contains("lon:"));
	}

	@Test
	public void updateCheck() throws Exception {
		System.setProperty("pluginmcvnupdate.url", getClass().getResource("/banned.txt").toString());
		start(false);
		// The executor has one thread and runs tasks in delay order, so waiting for this no-op at
		// 31 ticks (1550 ms) ensures plugin tasks due sooner have run; the wait gives up after 9
		// seconds.
		server.schedule(() -> {}, 31 * 50, TimeUnit.MILLISECONDS).get(9, TimeUnit.SECONDS);
		System.clearProperty("pluginmcvnupdate.url");
		has("Lì xì đã bật!", "Ban plugin LiXi", "Lì xì đã tắt!");
	}
}
