/*
 * Formats milliseconds as h:m:ss. Hours appear only when nonzero, and only the seconds are
 * zero-padded, e.g. 3725000 ms gives 1:2:05 and 65000 ms gives 1:05.
 */
package unnamed;

public class TimeFormatter {
	 public String formatDuration(long milliseconds) {
	        int hours = (int) (milliseconds / (60 * 60 * 1000));
	        int minutes = (int) (milliseconds % (60 * 60 * 1000)) / (60 * 1000);
	        int seconds = (int) ((milliseconds % (60 * 60 * 1000)) % (60 * 1000) / 1000);

	        String result = "";

	        if (hours > 0) {
	            result += hours + ":";
	        }

	        if (seconds < 10) {
	            result += minutes + ":" + "0" + seconds;
	        } else {
	            result += minutes + ":" + seconds;
	        }

	        return result;
	    }
}
