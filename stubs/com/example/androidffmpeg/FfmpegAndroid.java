// Stand-in for the native ffmpeg library: hands each call on to Debian's `ffmpeg` program.
package com.example.androidffmpeg;

import android.content.Context;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs the `ffmpeg` program found on PATH for every call, one process per call.
 */
public class FfmpegAndroid {

	public void init(Context context) {
		// Nothing to load: the ffmpeg program is started afresh for every call.
	}

	public void makeCollageLayout1(Context ctx, int size, String path1, int sourceMode, String backColor, Float scale, String[] transposes, String out) throws Exception {
		collage(size, new String[] { path1 }, backColor, transposes, out);
	}

	public void makeCollageLayout2(Context ctx, int size, String path1, String path2, int sourceMode, String backColor, Float scale, String[] transposes, String out) throws Exception {
		collage(size, new String[] { path1, path2 }, backColor, transposes, out);
	}

	public void makeCollageLayout3(Context ctx, int size, String path1, String path2, int sourceMode, String backColor, Float scale, String[] transposes, String out) throws Exception {
		collage(size, new String[] { path1, path2 }, backColor, transposes, out);
	}

	public void makeCollageLayout4(Context ctx, int size, String path1, String path2, String path3, int sourceMode, String backColor, Float scale, String[] transposes, String out) throws Exception {
		collage(size, new String[] { path1, path2, path3 }, backColor, transposes, out);
	}

	public void makeCollageLayout5(Context ctx, int size, String path1, String path2, String path3, int sourceMode, String backColor, Float scale, String[] transposes, String out) throws Exception {
		collage(size, new String[] { path1, path2, path3 }, backColor, transposes, out);
	}

	public void makeCollageLayout6(Context ctx, int size, String path1, String path2, String path3, int sourceMode, String backColor, Float scale, String[] transposes, String out) throws Exception {
		collage(size, new String[] { path1, path2, path3 }, backColor, transposes, out);
	}

	public void makeCollageLayout7(Context ctx, int size, String path1, String path2, String path3, int sourceMode, String backColor, Float scale, String[] transposes, String out) throws Exception {
		collage(size, new String[] { path1, path2, path3 }, backColor, transposes, out);
	}

	public void makeCollageLayout8(Context ctx, int size, String path1, String path2, String path3, int sourceMode, String backColor, Float scale, String[] transposes, String out) throws Exception {
		collage(size, new String[] { path1, path2, path3 }, backColor, transposes, out);
	}

	public void makeCollageLayout9(Context ctx, int size, String path1, String path2, String path3, int sourceMode, String backColor, Float scale, String[] transposes, String out) throws Exception {
		collage(size, new String[] { path1, path2, path3 }, backColor, transposes, out);
	}

	public void makeCollageLayout10(Context ctx, int size, String path1, String path2, String path3, int sourceMode, String backColor, Float scale, String[] transposes, String out) throws Exception {
		collage(size, new String[] { path1, path2, path3 }, backColor, transposes, out);
	}

	public void makeCollageLayout11(Context ctx, int size, String path1, String path2, String path3, int sourceMode, String backColor, Float scale, String[] transposes, String out) throws Exception {
		collage(size, new String[] { path1, path2, path3 }, backColor, transposes, out);
	}

	public void makeCollageLayout12(Context ctx, int size, String path1, String path2, String path3, int sourceMode, String backColor, Float scale, String[] transposes, String out) throws Exception {
		collage(size, new String[] { path1, path2, path3 }, backColor, transposes, out);
	}

	public void makeCollageLayout13(Context ctx, int size, String path1, String path2, String path3, int sourceMode, String backColor, Float scale, String[] transposes, String out) throws Exception {
		collage(size, new String[] { path1, path2, path3 }, backColor, transposes, out);
	}

	public void makeCollageLayout14(Context ctx, int size, String path1, String path2, String path3, int sourceMode, String backColor, Float scale, String[] transposes, String out) throws Exception {
		collage(size, new String[] { path1, path2, path3 }, backColor, transposes, out);
	}

	public void makeCollageLayout15(Context ctx, int size, String path1, String path2, String path3, int sourceMode, String backColor, Float scale, String[] transposes, String out) throws Exception {
		collage(size, new String[] { path1, path2, path3 }, backColor, transposes, out);
	}

	public void makeCollageLayout16(Context ctx, int size, String path1, String path2, String path3, String path4, int sourceMode, String backColor, Float scale, String[] transposes, String out) throws Exception {
		collage(size, new String[] { path1, path2, path3, path4 }, backColor, transposes, out);
	}

	public void makeCollageLayout17(Context ctx, int size, String path1, String path2, String path3, String path4, int sourceMode, String backColor, Float scale, String[] transposes, String out) throws Exception {
		collage(size, new String[] { path1, path2, path3, path4 }, backColor, transposes, out);
	}

	public void makeCollageLayout18(Context ctx, int size, String path1, String path2, String path3, String path4, int sourceMode, String backColor, Float scale, String[] transposes, String out) throws Exception {
		collage(size, new String[] { path1, path2, path3, path4 }, backColor, transposes, out);
	}

	public void makeCollageLayout19(Context ctx, int size, String path1, String path2, String path3, String path4, int sourceMode, String backColor, Float scale, String[] transposes, String out) throws Exception {
		collage(size, new String[] { path1, path2, path3, path4 }, backColor, transposes, out);
	}

	public void makeCollageLayout20(Context ctx, int size, String path1, String path2, String path3, String path4, int sourceMode, String backColor, Float scale, String[] transposes, String out) throws Exception {
		collage(size, new String[] { path1, path2, path3, path4 }, backColor, transposes, out);
	}

	public void makeCollageLayout21(Context ctx, int size, String path1, String path2, String path3, String path4, int sourceMode, String backColor, Float scale, String[] transposes, String out) throws Exception {
		collage(size, new String[] { path1, path2, path3, path4 }, backColor, transposes, out);
	}

	public void makeCollageLayout22(Context ctx, int size, String path1, String path2, String path3, String path4, int sourceMode, String backColor, Float scale, String[] transposes, String out) throws Exception {
		collage(size, new String[] { path1, path2, path3, path4 }, backColor, transposes, out);
	}

	public void makeCollageLayout23(Context ctx, int size, String path1, String path2, String path3, String path4, int sourceMode, String backColor, Float scale, String[] transposes, String out) throws Exception {
		collage(size, new String[] { path1, path2, path3, path4 }, backColor, transposes, out);
	}

	public void makeCollageLayout24(Context ctx, int size, String path1, String path2, String path3, String path4, int sourceMode, String backColor, Float scale, String[] transposes, String out) throws Exception {
		collage(size, new String[] { path1, path2, path3, path4 }, backColor, transposes, out);
	}

	public void makeCollageLayout25(Context ctx, int size, String path1, String path2, String path3, String path4, int sourceMode, String backColor, Float scale, String[] transposes, String out) throws Exception {
		collage(size, new String[] { path1, path2, path3, path4 }, backColor, transposes, out);
	}

	public void makeCollageLayout26(Context ctx, int size, String path1, String path2, String path3, String path4, int sourceMode, String backColor, Float scale, String[] transposes, String out) throws Exception {
		collage(size, new String[] { path1, path2, path3, path4 }, backColor, transposes, out);
	}

	public void makeCollageLayout27(Context ctx, int size, String path1, String path2, String path3, String path4, int sourceMode, String backColor, Float scale, String[] transposes, String out) throws Exception {
		collage(size, new String[] { path1, path2, path3, path4 }, backColor, transposes, out);
	}

	public void makeCollageLayout28(Context ctx, int size, String path1, String path2, String path3, String path4, int sourceMode, String backColor, Float scale, String[] transposes, String out) throws Exception {
		collage(size, new String[] { path1, path2, path3, path4 }, backColor, transposes, out);
	}

	public void makeCollageLayout29(Context ctx, int size, String path1, String path2, String path3, String path4, int sourceMode, String backColor, Float scale, String[] transposes, String out) throws Exception {
		collage(size, new String[] { path1, path2, path3, path4 }, backColor, transposes, out);
	}

	public void makeCollageLayout30(Context ctx, int size, String path1, String path2, String path3, String path4, int sourceMode, String backColor, Float scale, String[] transposes, String out) throws Exception {
		collage(size, new String[] { path1, path2, path3, path4 }, backColor, transposes, out);
	}

	public void makeCollageLayout31(Context ctx, int size, String path1, String path2, String path3, String path4, int sourceMode, String backColor, Float scale, String[] transposes, String out) throws Exception {
		collage(size, new String[] { path1, path2, path3, path4 }, backColor, transposes, out);
	}

	public void makeCollageLayout32(Context ctx, int size, String path1, String path2, String path3, String path4, int sourceMode, String backColor, Float scale, String[] transposes, String out) throws Exception {
		collage(size, new String[] { path1, path2, path3, path4 }, backColor, transposes, out);
	}

	public void makeCollageLayout33(Context ctx, int size, String path1, String path2, String path3, String path4, int sourceMode, String backColor, Float scale, String[] transposes, String out) throws Exception {
		collage(size, new String[] { path1, path2, path3, path4 }, backColor, transposes, out);
	}

	public void makeCollageLayout34(Context ctx, int size, String path1, String path2, String path3, String path4, int sourceMode, String backColor, Float scale, String[] transposes, String out) throws Exception {
		collage(size, new String[] { path1, path2, path3, path4 }, backColor, transposes, out);
	}

	public void makeCollageLayout35(Context ctx, int size, String path1, String path2, String path3, String path4, int sourceMode, String backColor, Float scale, String[] transposes, String out) throws Exception {
		collage(size, new String[] { path1, path2, path3, path4 }, backColor, transposes, out);
	}

	public void makeCollageLayout36(Context ctx, int size, String path1, String path2, String path3, String path4, int sourceMode, String backColor, Float scale, String[] transposes, String out) throws Exception {
		collage(size, new String[] { path1, path2, path3, path4 }, backColor, transposes, out);
	}

	public void makeCollageLayout37(Context ctx, int size, String path1, String path2, String path3, String path4, int sourceMode, String backColor, Float scale, String[] transposes, String out) throws Exception {
		collage(size, new String[] { path1, path2, path3, path4 }, backColor, transposes, out);
	}

	public void makeCollageLayout38(Context ctx, int size, String path1, String path2, String path3, String path4, int sourceMode, String backColor, Float scale, String[] transposes, String out) throws Exception {
		collage(size, new String[] { path1, path2, path3, path4 }, backColor, transposes, out);
	}

	public void makeCollageLayout39(Context ctx, int size, String path1, String path2, String path3, String path4, String path5, int sourceMode, String backColor, Float scale, String[] transposes, String out) throws Exception {
		collage(size, new String[] { path1, path2, path3, path4, path5 }, backColor, transposes, out);
	}

	public void makeCollageLayout40(Context ctx, int size, String path1, String path2, String path3, String path4, String path5, int sourceMode, String backColor, Float scale, String[] transposes, String out) throws Exception {
		collage(size, new String[] { path1, path2, path3, path4, path5 }, backColor, transposes, out);
	}

	public void makeCollageLayout41(Context ctx, int size, String path1, String path2, String path3, String path4, String path5, int sourceMode, String backColor, Float scale, String[] transposes, String out) throws Exception {
		collage(size, new String[] { path1, path2, path3, path4, path5 }, backColor, transposes, out);
	}

	public void makeCollageLayout42(Context ctx, int size, String path1, String path2, String path3, String path4, String path5, int sourceMode, String backColor, Float scale, String[] transposes, String out) throws Exception {
		collage(size, new String[] { path1, path2, path3, path4, path5 }, backColor, transposes, out);
	}

	public void makeCollageLayout43(Context ctx, int size, String path1, String path2, String path3, String path4, String path5, int sourceMode, String backColor, Float scale, String[] transposes, String out) throws Exception {
		collage(size, new String[] { path1, path2, path3, path4, path5 }, backColor, transposes, out);
	}

	public void makeCollageLayout44(Context ctx, int size, String path1, String path2, String path3, String path4, String path5, int sourceMode, String backColor, Float scale, String[] transposes, String out) throws Exception {
		collage(size, new String[] { path1, path2, path3, path4, path5 }, backColor, transposes, out);
	}

	public void makeCollageLayout45(Context ctx, int size, String path1, String path2, String path3, String path4, String path5, int sourceMode, String backColor, Float scale, String[] transposes, String out) throws Exception {
		collage(size, new String[] { path1, path2, path3, path4, path5 }, backColor, transposes, out);
	}

	/**
	 * Lays the inputs out as a grid of equal tiles on a size x size canvas of backColor.
	 * sourceMode and scale are not needed for a plain tiling and are ignored by every layout.
	 */
	private void collage(int size, String[] paths, String backColor, String[] transposes, String out) throws Exception {
		int side = size & ~1;
		int cols = (int) Math.ceil(Math.sqrt(paths.length));
		int rows = (paths.length + cols - 1) / cols;
		int tileW = (side / cols) & ~1;
		int tileH = (side / rows) & ~1;
		String color = backColor == null ? "black" : backColor.replace("#", "0x");

		// The background is the first input, so the output takes no rotation entry from a clip.
		List<String> cmd = new ArrayList<String>(Arrays.asList("-f", "lavfi", "-i", "color=c=" + color + ":s=" + side + "x" + side));
		StringBuilder graph = new StringBuilder();
		for (int i = 0; i < paths.length; i++) {
			// Read unturned: the app's transposes are written for the stored picture.
			cmd.add("-noautorotate");
			cmd.add("-i");
			cmd.add(paths[i]);
			String chain = transposes != null && i < transposes.length && transposes[i] != null ? transposes[i] : "";
			graph.append("[" + (i + 1) + ":v]" + chain + "scale=" + tileW + ":" + tileH + ",setsar=1[v" + i + "];");
		}
		for (int i = 0; i < paths.length; i++) {
			int x = (i % cols) * tileW;
			int y = (i / cols) * tileH;
			graph.append("[" + (i == 0 ? "0:v" : "bg" + i) + "][v" + i + "]overlay=" + x + ":" + y + ":shortest=1");
			graph.append(i == paths.length - 1 ? ",format=yuv420p[out]" : "[bg" + (i + 1) + "];");
		}
		cmd.addAll(Arrays.asList("-filter_complex", graph.toString(), "-map", "[out]", "-an",
				"-c:v", "libx264", "-pix_fmt", "yuv420p", out));
		render(cmd, out);
	}

	public void convertImageToVideo(Context ctx, String image, int size, String out) throws Exception {
		int side = size & ~1;
		render(Arrays.asList("-i", image, "-r", "10",
				"-vf", "loop=loop=49:size=1,setpts=N/10/TB,scale=" + side + ":" + side + ":force_original_aspect_ratio=decrease,pad=" + side + ":" + side
						+ ":(ow-iw)/2:(oh-ih)/2,setsar=1,format=yuv420p",
				"-c:v", "libx264", "-pix_fmt", "yuv420p", out), out);
	}

	public void saveFrame(Context ctx, String video, String png) throws Exception {
		render(Arrays.asList("-noautorotate", "-i", video, "-frames:v", "1", "-update", "1", png), png);
	}

	public void mergeAudio(Context ctx, String audio, int seconds, String video, String out) {
		run(Arrays.asList("-i", video, "-i", audio, "-map", "0:v:0", "-map", "1:a:0",
				"-c:v", "copy", "-c:a", "aac", "-t", String.valueOf(seconds), "-shortest", out), out);
	}

	public void trim(Context ctx, String src, int startS, int endS, String out) {
		run(Arrays.asList("-ss", String.valueOf(startS), "-i", src, "-t", String.valueOf(endS - startS), "-vn", out), out);
	}

	private void render(List<String> args, String out) throws Exception {
		String failure = run(args, out);
		if (failure != null) {
			throw new Exception(failure);
		}
	}

	/**
	 * Returns null when ffmpeg exited 0 and wrote a non-empty out; otherwise removes any partial
	 * out and returns the reason with the tail of ffmpeg's output.
	 */
	private String run(List<String> args, String out) {
		List<String> cmd = new ArrayList<String>(Arrays.asList("ffmpeg", "-y", "-nostdin", "-hide_banner"));
		cmd.addAll(args);
		File file = new File(out);
		StringBuilder log = new StringBuilder();
		int exit;
		try {
			Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
			InputStream in = p.getInputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				log.append(new String(buf, 0, n));
				if (log.length() > 8192) {
					log.delete(0, log.length() - 4096);
				}
			}
			exit = p.waitFor();
		} catch (Exception e) {
			file.delete();
			return "ffmpeg could not be run: " + e;
		}
		if (exit == 0 && file.length() > 0) {
			return null;
		}
		file.delete();
		String tail = log.length() > 1000 ? log.substring(log.length() - 1000) : log.toString();
		return "ffmpeg failed (exit " + exit + ") for " + out + ": " + tail;
	}
}
