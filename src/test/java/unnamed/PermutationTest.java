/*
 * Drives a permutation built by a factory over a state whose 64-bit fields are filled at random,
 * snapshotting every public field of f before and after each call. Two permutations on one state,
 * each called once, must end where one permutation on a copy, called twice, ends. The listed
 * read-only fields must still hold their starting values.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.internal.f;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Random;
import java.util.function.Function;

/** KeccakPermutation and StateRound rewrite one shared state in place; the fields they only read keep their values. */
public class PermutationTest {

	/**
	 * Snapshot order follows getFields, the same order randomState fills in, so two snapshots
	 * compare field by field.
	 */
	static long[] values(f state) throws Exception {
		Field[] fields = f.class.getFields();
		long[] v = new long[fields.length];
		for (int i = 0; i < v.length; i++) v[i] = fields[i].getLong(state);
		return v;
	}

	static f randomState() throws Exception {
		f state = new f();
		// A fixed seed gives every call the same values, so shared, alone and entry all start
		// equal.
		Random random = new Random(42);
		for (Field field : f.class.getFields()) field.setLong(state, random.nextLong());
		return state;
	}

	static void check(Function<f, Permutation> make, String... readOnly) throws Exception {
		f shared = randomState(), alone = randomState();
		long[] start = values(shared);
		Permutation one = make.apply(shared), two = make.apply(shared), single = make.apply(alone);

		one.transform(null, null);
		long[] afterOne = values(shared);
		assertFalse("state unchanged", Arrays.equals(start, afterOne));
		two.transform(new byte[8], new byte[8]);
		assertFalse("second call repeated the first", Arrays.equals(afterOne, values(shared)));
		// single gets null inputs both times while two got zeroed 8-byte arrays, so the match also
		// shows those arguments leave the result unchanged here.
		single.transform(null, null);
		single.transform(null, null);
		assertTrue("two holders must match one holder called twice", Arrays.equals(values(alone), values(shared)));

		f entry = randomState();
		for (String name : readOnly) {
			Field field = f.class.getField(name);
			assertEquals(name, field.getLong(entry), field.getLong(shared));
		}
	}

	@Test
	public void keccakPermutationAdvancesSharedState() throws Exception {
		check(s -> new KeccakPermutation(s, new ConstructorTag()),
				"gF", "gG", "gH", "gL", "gN", "gP", "gR", "gS", "gZ", "gg", "gj", "gn", "go", "hH", "hM", "hf", "hi", "hj", "hn",
				"hp", "hq", "hv", "hx", "iB", "iD", "iS", "iV", "iX", "ia", "ic", "ii", "il", "in", "iv", "ja", "jh", "jn");
	}

	@Test
	public void stateRoundAdvancesSharedState() throws Exception {
		check(s -> new StateRound(s, new ConstructorTag()),
				"gB", "gJ", "gT", "gd", "gf", "gr", "gt", "gv", "hJ", "hb", "hv", "ih", "ik", "im", "iq", "je");
	}
}
