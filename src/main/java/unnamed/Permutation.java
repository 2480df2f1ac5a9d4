package unnamed;

/**
 * One in-place round over a state, as done by KeccakPermutation and StateRound.
 */
public interface Permutation {

	void transform(byte[] input, byte[] output);

}
