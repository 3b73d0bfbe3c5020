/**
 * Key rules for saving with a key (SaveKeyDialog).
 */
class Encrypt {
	/** The shortest key that SaveKeyDialog accepts. */
	static final int MIN_KEY_SIZE = 8;
}
