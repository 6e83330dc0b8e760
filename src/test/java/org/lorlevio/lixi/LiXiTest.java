package org.lorlevio.lixi;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;
import java.util.concurrent.FutureTask;

import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class LiXiTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	private void start(boolean hooks) throws IOException {
		System.setOut(new PrintStream(out, true, "UTF-8"));
		if (hooks) {
			server = Server.start(folder.getRoot(), "Alice", "Bob");
		} else {
			server = new Server(folder.getRoot());
			server.enablePlugin(new LiXi());
		}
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
		server.dispatchCommand(server.getConsoleSender(), "lixi nho Alice");
		has("[PlayerPoints] " + server.getPlayer("Alice").getUniqueId() + ": 10", "[Vault] Alice: 100.0",
				"[Alice] §eBạn nhận được một bao lì xì §aNhỏ", "[CONSOLE] §aĐã tặng bao lì xì cho Alice");
	}

	@Test
	public void lixireloadReadsConfig() throws Exception {
		start(true);
		Files.write(new File(folder.getRoot(), "LiXi/config.yml").toPath(), "baolixi: {moi: {name: moi, money: 1}}".getBytes());
		server.dispatchCommand(server.getConsoleSender(), "lixireload");
		server.dispatchCommand(server.getConsoleSender(), "lixi moi Alice");
		has("Đã nạp lại config!", "[Vault] Alice: 1.0");
	}

	@Test
	public void enableWritesConfig() throws Exception {
		start(false);
		has("Không tìm thấy PlayerPoint!", "Không tìm thấy Vault!");
		assertTrue(new String(Files.readAllBytes(new File(folder.getRoot(), "LiXi/config.yml").toPath())).contains("lon:"));
	}

	@Test
	public void updateCheck() throws Exception {
		File list = folder.newFile();
		Files.write(list.toPath(), "YOUR_PLUGIN_ID=BANNED".getBytes());
		System.setProperty("pluginmcvnupdate.url", list.toURI().toString());
		start(false);
		FutureTask<Void> done = new FutureTask<>(() -> {}, null);
		server.scheduleSyncDelayedTask(null, done, 31);
		done.get();
		System.clearProperty("pluginmcvnupdate.url");
		has("Lì xì đã bật!", "Ban plugin LiXi", "Lì xì đã tắt!");
	}
}
