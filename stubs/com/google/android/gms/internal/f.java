// Stand-in for an obfuscated Google Play services state holder.
package com.google.android.gms.internal;

/**
 * The 64-bit words that KeccakPermutation and StateRound read and change in place.
 */
public final class f {

	public long fY, fZ, gA, gB, gC, gD, gE, gF, gG, gH, gI, gJ;
	public long gK, gL, gM, gN, gO, gP, gQ, gR, gS, gT, gU, gV;
	public long gW, gX, gY, gZ, ga, gb, gc, gd, ge, gf, gg, gh;
	public long gi, gj, gk, gl, gm, gn, go, gp, gq, gr, gs, gt;
	public long gu, gv, gw, gx, gy, gz, hA, hB, hC, hD, hE, hF;
	public long hG, hH, hI, hJ, hK, hL, hM, hN, hO, hP, hQ, hR;
	public long hS, hT, hU, hV, hW, hX, hY, hZ, ha, hb, hc, hd;
	public long he, hf, hg, hh, hi, hj, hk, hl, hm, hn, ho, hp;
	public long hq, hr, hs, ht, hu, hv, hw, hx, hy, hz, iA, iB;
	public long iC, iD, iE, iF, iG, iH, iI, iJ, iK, iL, iM, iN;
	public long iO, iP, iQ, iR, iS, iT, iU, iV, iW, iX, iY, iZ;
	public long ia, ib, ic, ie, if__2, ig, ih, ii, ij, ik, il, im;
	public long in, io, ip, iq, ir, is, it, iu, iv, iw, ix, iy;
	public long iz, jA, jB, jC, jD, jE, jF, ja, jb, jc, jd, je;
	public long jf, jg, jh, ji, jj, jk, jl, jm, jn, jo, jp, jq;
	public long jr, js, jt, ju, jv, jw, jx, jy, jz;
}
