/**
 * La radikvortaro.
 * Permesas nur po unu vortaro.
 */
class VortaroKF extends BazoDeVortaro {
	/**
	 * Single shared instance handed out by akiru. It is created on the first call and never
	 * replaced.
	 */
	private static VortaroKF vortaro = null;
	
	/**
	 * Slot 0 of radikoj holds the ending's data and slots 1 to 8 hold roots, so analizu records at
	 * most eight roots per word.
	 */
	private static final int MAKS_RADIKOJ = 9;	//maksima nombro da radikoj
	/**
	 * Minimum length of each part when analizu splits a span. A span needs at least 2*MIN_RAD = 4
	 * characters before any split is tried.
	 */
	private static final int MIN_RAD = 2;

	/**
	 * Scratch storage reused by every serchu call: index 0 is filled from the ending, index 1 is
	 * the rightmost root, and higher indices move leftwards through the word. Each call overwrites
	 * whatever the previous call left here.
	 */
	private VortInformoj[] radikoj;
	/**
	 * Count of roots found by the last successful analizu, set at the depth where the whole
	 * remaining span matched as one root. serchu reads radikoj[1..nombroRadikoj] through it.
	 */
	private int nombroRadikoj;
	
		
	private VortaroKF(String datumaro) {
		super(datumaro);
		// Every slot is filled once here, so the base search can write into radikoj[dekliv] during
		// analysis without allocating.
		radikoj = new VortInformoj[MAKS_RADIKOJ];
		for (int i=0; i<MAKS_RADIKOJ; i++)
			radikoj[i] = new VortInformoj();
		
	}
	
	/**
	 * La sola maniero havigi la vortaronKF-objekton.
	 * La unua kreita vortaroKF estos la SOLA.
	 * @param datumaro La asocia datumkolekto.
	 * @return La sola objekto de tiu klaso.
	 */
	public static VortaroKF akiru(String datumaro) {
		// Only the first call builds the instance; datumaro from every later call is ignored.
		if (vortaro == null)
			vortaro = new VortaroKF(datumaro);
		return vortaro;
	}
	
	/**
	 * Resets vinf to the invalid-word state, clearing the ending fields as well as the root
	 * fields, so nothing from an earlier analysis stays in the result.
	 */
	private void viNeEsperanta(VortInformoj vinf) {
		vinf.dividita = vinf.vorto();
		vinf.konata = false;
		vinf.karaktero = 0;		//ne analizita
		vinf.kategorio = 21;	//ne valida vorto
		vinf.kategorio2 = 0;
		vinf.signifo = 0;
		vinf.signifo2 = 0;
		vinf.pluraleco = 'X';
		vinf.kazo = 'X';
		vinf.trans = '-';
		vinf.majuskleco = 0;
		vinf.kutimajFinaĵoj = 0;
		vinf.lonFin = 0;
		vinf.ikso = false;
	}
	
	/**
	 * Unlike viNeEsperanta, this keeps kategorio, kategorio2, pluraleco, kazo and lonFin, which
	 * serchu has already copied from the ending, and clears only root-derived fields. It also sets
	 * dividita to vorto(), which serchu then overwrites.
	 */
	private void viNeKonata(VortInformoj vinf) {
		vinf.dividita = vinf.vorto();
		vinf.konata = false;
		vinf.karaktero = 0;		//ne analizita
		vinf.signifo = 0;
		vinf.signifo2 = 0;
		vinf.trans = 'X';
		vinf.majuskleco = 0;
		vinf.kutimajFinaĵoj = 0;
		vinf.ikso = false;
	}
	
	// agordas la celon kiel participon; la transitivecon donas la antaŭa radiko, se ĝi ekzistas
	private void viParticipo(VortInformoj partic, VortInformoj antauaRadiko, VortInformoj celo) {
		// The target becomes a participle. trans defaults to 'N' and is replaced by the preceding
		// root's trans when the word has one. signifo 4 on the participle root selects kategorio2
		// 11, and any other value selects 12.
		celo.karaktero = 5;
		celo.trans = 'N';
		if (partic.signifo == 4) {
			celo.kategorio2 = 11;
			if (antauaRadiko != null)
				celo.trans = antauaRadiko.trans;
		} else {
			celo.kategorio2 = 12;
			if (antauaRadiko != null)
				celo.trans = antauaRadiko.trans;
		}
		// Meaning codes are cleared because the participle root's own signifo was only used to
		// choose kategorio2.
		celo.signifo = 0;
		celo.signifo2 = 0;
	}
	
	// kopias permesatajn datumojn de fonto al celo
	private void viRadiko(VortInformoj fonto, VortInformoj celo) {
		// Copies only root-level fields. viFinaĵo copies a disjoint set of ending-level fields, so
		// applying both to one target merges root and ending data without either overwriting the
		// other.
		celo.karaktero = fonto.karaktero;
		celo.signifo = fonto.signifo;
		celo.signifo2 = fonto.signifo2;
		celo.trans = fonto.trans;
		celo.majuskleco = fonto.majuskleco;
		celo.kutimajFinaĵoj = fonto.kutimajFinaĵoj;		
	}
	
	// kopias permesatajn datumojn de fonto al celo
	private void viFinaĵo(VortInformoj fonto, VortInformoj celo) {
		celo.kategorio = fonto.kategorio;
		celo.kategorio2 = fonto.kategorio2;
		celo.pluraleco = fonto.pluraleco;
		celo.kazo = fonto.kazo;
		celo.maskoDeFinaĵo = fonto.maskoDeFinaĵo;
		celo.lonFin = fonto.lonFin;
	}
	
	/**
	 * Ĉefa metodo de la objekto, por informoj pri dokumento-vorto.
	 * @param vorto: la prilaborenda vorto.
	 * @param vinf: post la procezo, cxi tien estos la vortinformoj pri la vorto.
	 * @return: cxu sukceso prilabori la dokum-vorton.
	 */
	@Override
	public boolean serchu(String vorto, VortInformoj vinf) {
		
		// A result of -1 means no ending was recognised; the whole word is then marked
		// non-Esperanto and no lookup is done.
		int indFin = Finajho.indekso(vorto);
		if (indFin == -1) {
			if (vinf != null) {
				vinf.metuVorton(vorto);
				viNeEsperanta(vinf);
			}
			return false;
		}
		
		String rad = vorto.substring(0, indFin);
		String fin = vorto.substring(indFin);
		// radikoj[0] must hold the ending before analizu runs, because the prefix and numeral
		// checks read its kategorio.
		Finajho.informoj(fin, radikoj[0]);
		
		// Sets the inherited serĉVorto and lonSerĉVorto that nurCiferoj and analizu work on. From
		// here on, positions are offsets into the root part only.
		preparuSerĉVorton(rad);
		
		//se ciferoj, la cxefRadiko estas la vorto mem
		if (nurCiferoj()) {
			informojPorCiferoj(rad, fin, vinf);
			return true;
		}
		
		// Starts with the whole root part as the span and slot 1 for the rightmost root.
		boolean trovita = analizu(0, lonSerĉVorto, 1);
		
		if (vinf != null) {
			vinf.metuVorton(rad);
			vinf.ikso = ikso;
			vinf.konata = trovita;
			viFinaĵo(radikoj[0], vinf);
			if (vinf.kategorio == 2)
				vinf.pluraleco = 'M';
			StringBuilder sb = new StringBuilder();
			if (!trovita) {
				sb.append(rad);
				sb.append("/" + fin);
				vinf.dividita = sb.toString();
				// With no analysis found, a capital letter in the original word makes the whole
				// word non-Esperanto and drops the split. Otherwise the word stays marked unknown
				// but keeps the ending split; for example, rad "abc" and fin "o" give dividita
				// "abc/o".
				if (vinf.originalaMaj > 0) {		//se estas majusklo en la vorto
					vinf.metuVorton(vorto);
					viNeEsperanta(vinf);
				} else {
					viNeKonata(vinf);
					// Needed because viNeKonata has just reset dividita to the bare root text.
					vinf.dividita = sb.toString();
				}
				return false;
			}
			
			//kunmeti la dividitan vorton el la trovitaj radikoj, de maldekstre dekstren
			for (int i=nombroRadikoj; i>=1; i--) {
				VortInformoj vinfo = radikoj[i];
				vinfo.metuVorton(serĉVorto, vinfo.k, vinfo.f);
				sb.append(vinfo.dividitaVorto(vinfo.vorto()));
				if (i>1)
					sb.append(".");
			}
			sb.append("/" + fin);
			vinf.dividita = sb.toString();
			
			VortInformoj lastaRadiko = radikoj[1];		//la lasta radiko (plej dekstre)
			VortInformoj antauaRadiko = null;			//la radiko antaŭ ĝi
			if (nombroRadikoj > 1)
				antauaRadiko = radikoj[2];
			// Word-level data comes from the rightmost root, with two exceptions. A participle
			// rightmost root goes through viParticipo. A rightmost root with signifo 37, 50, 2 or
			// 22 that follows another root hands all root fields over to radikoj[2].
			if (lastaRadiko.karaktero == 5) {
				viParticipo(lastaRadiko, antauaRadiko, vinf);
				return true;
			} else {
				int sgn = lastaRadiko.signifo;
				if ((sgn==37 || sgn==50 || sgn==2 || sgn==22) 
						&& antauaRadiko != null) {
					viRadiko(antauaRadiko, vinf);
					return true;
				} else {
					viRadiko(lastaRadiko, vinf);
					if (nombroRadikoj>1) {
						// Only in compounds does a rightmost root with signifo 70 override the
						// copied trans with 'T'.
						if (sgn == 70)
							vinf.trans = 'T';
					}
				}
			}
		}
		
		return trovita;
	}
	
	/**
	 * La rekursia cxefmekanismo de la analizado. Sercxas la parton de la
	 * sercxvorto en la radikvortaro kaj rekursie dividas la restantan parton.
	 * radikoj[1] estas la lasta radiko, pli altaj indeksoj la antauaj.
	 * @param kurPoz komenco de la analizenda parto
	 * @param fino fino de la analizenda parto
	 * @param dekliv indekso de la radiko en radikoj
	 * @return cxu la parto estas analizebla
	 */
	private boolean analizu(int kurPoz, int fino, int dekliv) {
		
		// First tries the whole span [kurPoz, fino) as one root in slot dekliv. Success ends the
		// recursion and fixes nombroRadikoj at this depth.
		if (super.serchu(kurPoz, fino, radikoj[dekliv]) && kontroluSintezon(dekliv)) {
			nombroRadikoj = dekliv;
			return true;
		}
		
		// Gives up when the span cannot be cut into two parts of MIN_RAD characters, or when a
		// split would need a slot past radikoj[8]. For example, a span of 3 characters gets only
		// the whole-span lookup above.
		if (fino - kurPoz < MIN_RAD * 2 || dekliv >= MAKS_RADIKOJ-1)
			return false;
		
		// Each cut point keeps at least MIN_RAD characters on both sides; for kurPoz 0 and fino 6
		// it tries i = 2, 3, 4, so the longest right-hand root is tried first. The right part goes
		// into slot dekliv and is checked against the already fixed root in slot dekliv-1, then
		// the left part recurses into the next slot. A failed branch is simply overwritten by the
		// next i.
		for (int i=kurPoz+MIN_RAD; i<=fino-MIN_RAD; i++) {
			if (super.serchu(i, fino, radikoj[dekliv]) && kontroluSintezon(dekliv)) {
				if (analizu(kurPoz, i, dekliv + 1))
					return true;
			}
		}
		
		return false;
		
	}
	
	
	//#####KONTROLO DE LA SINTEZO#####
	
	private boolean kontroluPrefikson(int i) {
		// Checks a prefix-form root in slot i against radikoj[i-1], the root that follows it in
		// the word, and sometimes radikoj[i-2] or the ending. A signifo not matched by any branch
		// below is rejected.
		VortInformoj radika = radikoj[i];
		int signif = radika.signifo;
		//prefikso devas esti komence de la vorto
		if (radika.k != 0)
			return false;
		
		// signifo 125 needs an ending of kategorio 1 or 2. It then passes only if the following
		// root is adjectival, or if a root after that is a participle or has signifo 34 or 44.
		if (signif == 125) {
			VortInformoj finajho = radikoj[0];
			if (finajho.kategorio != 1 && finajho.kategorio != 2)
				return false;
			VortInformoj antauRadiko = radikoj[i-1];
			if (estasAdjektiva(antauRadiko.karaktero))
				return true;
			if (i==3 || estasVerba(antauRadiko.karaktero)) {
				VortInformoj antauRadiko2 = radikoj[i-2];
				if (antauRadiko2.karaktero == 5)
					return true;
				if (antauRadiko2.signifo == 34 || antauRadiko2.signifo == 44)
					return true;
			}
			return false;
		}
		
		VortInformoj antauRadiko = radikoj[i-1];
		// A following root with kunmetado 'l' blocks every prefix except signifo 125, which was
		// handled above.
		if (antauRadiko.kunmetado == 'l')
			return false;
		if (signif == 102) {
			return true;
		} else if (signif == 161 || signif == 39 || signif == 87) {
			if (estasVerba(antauRadiko.karaktero)) 
				return true;
			if (i>2) {
				VortInformoj antauRadiko2 = radikoj[i-2];
				if (estasVerba(antauRadiko2.karaktero))
					return true;
			}
		} else if (antauRadiko.signifo == 77) {
			if (signif == 5 || signif == 60 || signif == 156 || signif == 183 || signif == 184)
				return true;
		} else if (signif == 158) {
			if (i < 2)
				return false;
			VortInformoj finajho = radikoj[0];
			if (estasSubstantiva(antauRadiko.karaktero) && finajho.kategorio == 1)
				return true;
		} else if (signif == 169) {
			VortInformoj finajho = radikoj[0];
			if (estasSubstantiva(antauRadiko.karaktero) && (finajho.kategorio == 1 || finajho.kategorio == 2))
				return true;
		} else if (signif == 195 || signif == 182 || signif == 194) {
			if (antauRadiko.signifo == 179)
				return estasTempoDivido(antauRadiko.signifo2);
		} else if (signif == 192) {
			if (antauRadiko.signifo == 24)
				return true;
		} else if (signif == 40) {
			if (antauRadiko.signifo == 70 || antauRadiko.signifo == 80)
				return true;
			if (antauRadiko.signifo2 == 160 || antauRadiko.signifo2 == 135 || antauRadiko.signifo2 == 154 || antauRadiko.signifo2 == 162)
				return true;
		} else if (signif == 91) {
			if (antauRadiko.signifo == 179) {
				if (antauRadiko.signifo2 == 171 || antauRadiko.signifo2 == 120 || antauRadiko.signifo2 == 178 || antauRadiko.signifo2 == 32)
					return true;
			}
		} else if (signif == 147 || signif == 104) {
			if (estasAdjektiva(antauRadiko.karaktero)) {
				if (i==2)
					return true;
				if (i>2) {
					VortInformoj antauRadiko2 = radikoj[i-2];
					if (antauRadiko2.signifo == 70 || antauRadiko2.signifo == 80)
						return true;
				}
			}
		}
		else if (signif == 136) {
			if (antauRadiko.signifo2 == 32)
				return true;
			if (antauRadiko.signifo == 114) 
				return true;
			if (i==2) {
				if (estasAdjektiva(antauRadiko.karaktero))
					return true;
			} else if (i==3) {
				VortInformoj antauRadiko2 = radikoj[1];
				if (antauRadiko2.karaktero == 5)
					return true;
			}
		} else if (signif == 157) {
			if (radika.signifo2 == 174) {
				if (antauRadiko.signifo2 == 172 || antauRadiko.signifo2 == 174)
					return true;
			} else if (radika.signifo2 == 173) {
				if (antauRadiko.signifo2 == 172 || antauRadiko.signifo2 == 173)
					return true;
			}
		} 
		return false;
	}
	
	/**
	 * Checks a suffix-form root by the signifo of the root that follows it. Slot 1 has no
	 * following root and always passes.
	 */
	private boolean kontroluSufikson(int i) {
		//la lasta radiko ĉiam taŭgas
		if (i == 1)
			return true;
		VortInformoj radika = radikoj[i];
		VortInformoj antauRadiko = radikoj[i-1];
		int signif = radika.signifo;
		if (signif == 70) {
			if (antauRadiko.signifo == 4 || antauRadiko.signifo == 142)
				return true;
			if (antauRadiko.signifo == 34 || antauRadiko.signifo == 73 || antauRadiko.signifo == 46)
				return true;
			if (antauRadiko.signifo == 2)
				return true;
		} else if (signif == 80) {
			if (antauRadiko.signifo == 4) {
				return true;
			} else if (antauRadiko.signifo == 2) {
				return true;
			} else if (antauRadiko.signifo == 44) {
				return true;
			}
		} else if (signif == 73 || signif == 46) {
			if (antauRadiko.signifo == 23 || antauRadiko.signifo == 35) {
				return true;
			}
		} else if (signif == 187 || signif == 79) {
			if (antauRadiko.signifo == 72 || antauRadiko.signifo == 12) {
				return true;
			}
		} else if (signif == 72) {
			if (antauRadiko.signifo == 35 || antauRadiko.signifo == 12) {
				return true;
			}
		} else if (signif == 136 || signif == 134) {
			if (antauRadiko.signifo == 70 || antauRadiko.signifo == 80) {
				return true;
			}
		} else if (signif == 8) {
			if (antauRadiko.signifo == 80) {
				return true;
			} else if (antauRadiko.signifo == 72) {
				return true;
			}
		} else if (signif == 12) {
			if (antauRadiko.signifo == 50) {
				return true;
			} else if (antauRadiko.signifo == 37) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * A participle before another root passes only for signifo 142 followed by signifo 35, or
	 * whenever the following root has signifo 72.
	 */
	private boolean kontroluParticipon(int i) {
		//la lasta radiko ĉiam taŭgas
		if (i == 1)
			return true;
		VortInformoj radiko = radikoj[i];
		VortInformoj antauRadiko = radikoj[i-1];
		if (radiko.signifo == 142 && antauRadiko.signifo == 35) {
			return true;
		}
		if (antauRadiko.signifo == 72) {
			return true;
		}
		return false;
	}
	
	/**
	 * A verbal root before another root passes when the follower is a participle. The exception is
	 * a signifo 142 participle following a verb whose trans is 'N' or 'K'. It also passes when the
	 * follower has suffix form 'S' with one of the listed signifo values, where 34, 73 and 46 need
	 * this root's trans to be neither 'N' nor 'K'.
	 */
	private boolean kontroluVerbon(int i) {
		//la lasta radiko ĉiam taŭgas
		if (i == 1)
			return true;
		VortInformoj radiko = radikoj[i];
		VortInformoj antauRadiko = radikoj[i-1];
		//participo antau verbo
		if (antauRadiko.karaktero == 5) {
			if (antauRadiko.signifo == 142 && (radiko.trans == 'N'|| radiko.trans == 'K')) 
				return false;
			return true;
		}
		//sufiksoj antau verbo
		if (antauRadiko.kunmetado == 'S') {
			int signif = antauRadiko.signifo;
			if (signif == 70 || signif == 80)
				return true;
			if (signif == 50 || signif == 37)
				return true;
			if (signif == 2)
				return true;
			if (signif == 44)
				return true;
			if (signif == 71)
				return true;
			if (signif == 22)
				return true;
			if (radiko.trans != 'N' && radiko.trans != 'K') {
				if (signif == 34 || signif == 73 || signif == 46)
					return true;
			}
		}
		return false;
	}
	
	/**
	 * A substantive root passes at once if the following root has signifo 37, 50, 35 or 22.
	 * Otherwise the first else-if branch whose condition matches decides, and the remaining
	 * branches are not tried.
	 */
	private boolean kontroluSubstantivon(int i) {
		//la lasta radiko ĉiam taŭgas
		if (i == 1)
			return true;
		VortInformoj radiko = radikoj[i];
		VortInformoj antauRadiko = radikoj[i-1];
		int radikoSignif = radiko.signifo;
		int antauSignif = antauRadiko.signifo;
		if (antauSignif == 37 || antauSignif == 50 || antauSignif == 35
				|| antauSignif == 22) {
			return true;
		}
		
		if (radiko.signifo2 == 51) {
			if (antauSignif == 72 || antauSignif == 12 
					|| antauSignif == 186 || antauSignif == 28 || antauSignif == 95) {
				return true;
			}
		} else if (radikoSignif == 146) {
			if (antauSignif == 1) {
				return true;
			}
			int sgnLast = radiko.signifo2;
			if (sgnLast == 61 || sgnLast == 128 || sgnLast == 175) {
				if (antauSignif == 186 || antauSignif == 14)
					return true;
			}
		} else if (antauSignif == 72 || antauSignif == 12) {
			if (radikoSignif == 24 || radikoSignif == 187 || radikoSignif == 79)
				return true;
		} else if (antauSignif == 12) {
			if (radikoSignif == 187) {
				return true;
			}
		} else if (antauSignif == 69) {
			if (radikoSignif == 24) {
				return true;
			}
		} else if (antauSignif == 36) {
			if (radikoSignif == 24) {
				int sgnLast = radiko.signifo2;
				if (sgnLast == 106 || sgnLast == 25 || sgnLast == 165 || sgnLast == 55 || sgnLast == 75
						|| sgnLast == 86) {
					return true;
				}
			}
		} else if (antauSignif == 8) {
			int sgnLast = radiko.signifo2;
			if (sgnLast == 90 || sgnLast == 188) {
				return true;
			}
			if (sgnLast == 85 || sgnLast == 163) {
				return true;
			}
			if (radikoSignif == 95) {
				return true;
			}
		} else if (radikoSignif == 9) {
			if (radiko.k != 0 && antauSignif == 187)
				return true;
		} else if (radikoSignif == 105) {
			if (antauSignif == 187)
				return true;
		} else if (radikoSignif == 176) {
			if (antauSignif == 79)
				return true;
		} else if (radiko.signifo2 == 51 && antauSignif == 95) {
			return true;
		}
		return false;
	}
	
	/**
	 * An adjectival root passes at once before signifo 22. signifo 83 followed by signifo 9 also
	 * consults radikoj[i-2].
	 */
	private boolean kontroluAdjektivon(int i) {
		//la lasta radiko ĉiam taŭgas
		if (i == 1)
			return true;
		VortInformoj radiko = radikoj[i];
		VortInformoj antauRadiko = radikoj[i-1];
		int radikoSignif = radiko.signifo;
		int antauSignif = antauRadiko.signifo;
		if (antauSignif == 22) {
			return true;
		}
		else if (radikoSignif == 95) {
			if (antauSignif == 8)
				return true;
		} else if (radikoSignif == 83) {
			if (antauSignif == 187)
				return true;
			else if (antauSignif == 83)
				return true;
			else if (antauSignif == 80 || antauSignif == 70)
				return true;
			else if (antauSignif == 9) {
				VortInformoj antauRadiko2 = radikoj[i-2];
				if (antauRadiko2.signifo == 187)
					return true;
				if (antauRadiko2.karaktero == 3 || antauRadiko2.kategorio == 1)
					return true;
			}
				
		} else if (radikoSignif == 66) {
			if (antauSignif == 83)
				return true;
			if (antauSignif == 70 || antauSignif == 80)
				return true;
		}
		//sufikso
		else if (antauRadiko.kunmetado == 'S') {
			if (antauSignif == 187)
				return true;
			if (antauSignif == 70 || antauSignif == 80)
				return true;
			if (antauSignif == 50 || antauSignif == 37)
				return true;
			if (antauSignif == 35 || antauSignif == 23)
				return true;
		}
		return false;
	}
	
	/**
	 * A numeral before another root passes when the follower is a numeral with a different
	 * signifo2, or a suffix with signifo 134, 136, 137, 70 or 80. Otherwise the follower's codes
	 * decide, and outside the signifo 9 / signifo2 126 case the ending must have kategorio 1 or 2.
	 */
	private boolean kontroluNumeron(int i) {
		//la lasta radiko ĉiam taŭgas
		if (i == 1)
			return true;
		VortInformoj antauRadiko = radikoj[i-1];
		if (antauRadiko.karaktero == 4) {
			VortInformoj radiko = radikoj[i];
			if (radiko.signifo2 != antauRadiko.signifo2)
				return true;
		}
		else if (antauRadiko.kunmetado == 'S') {
			if (antauRadiko.signifo == 134)
				return true;
			if (antauRadiko.signifo == 136)
				return true;
			if (antauRadiko.signifo == 137)
				return true;
			if (antauRadiko.signifo == 70 || antauRadiko.signifo == 80)
				return true;
		}
		VortInformoj finajho = radikoj[0];
		if (antauRadiko.signifo == 9 && antauRadiko.signifo2 == 126) {
			if (i==3) {
				VortInformoj antauRadiko2 = radikoj[1];
				if (antauRadiko2.signifo == 187) 
					return true;
			} else if (i==2) {
				if (finajho.kategorio == 1 || finajho.kategorio == 2) 
					return true;
			}
		} else {
			if (finajho.kategorio != 1 && finajho.kategorio != 2) 
				return false;
			int sgnLast = antauRadiko.signifo;
			if (sgnLast == 114 || sgnLast == 121)
				return true;
			else if (estasTempoDivido(antauRadiko.signifo2))
				return true;
			else if (sgnLast == 68 || sgnLast == 58)
				return true;
			else if (sgnLast == 95 || sgnLast == 56)
				return true;
		}
		return false;
	}
	
	//#####KONTROLO DE LA VORTSPECO#####
	
	private boolean estasVerba(int karaktero) {
		// karaktero 2 and 8 each belong to two groups, so kontroluSintezon may try two checks for
		// one root.
		return (karaktero == 10 || karaktero == 8 || karaktero == 2);
	}

	private boolean estasSubstantiva(int karaktero) {
		return (karaktero == 7 || karaktero == 8);
	}
	
	private boolean estasAdjektiva(int karaktero) {
		return (karaktero == 1 || karaktero == 2);
	}
	
	/**
	 * These signifo2 codes are accepted by the prefix and numeral checks.
	 */
	private boolean estasTempoDivido(int divido) {
		if (divido == 32 || divido == 171 
					|| divido == 120 || divido == 178 
					|| divido == 58) {
			return true;
		}
		return false;
	}
	
	/**
	 * Dispatches the check for slot i by the root's kunmetado form first and its karaktero second.
	 * For example, a suffix-form root is judged only by kontroluSufikson, whatever its karaktero.
	 * Slot 0 holds the ending and always passes.
	 */
	private boolean kontroluSintezon(int i) {

		if (i == 0)
			return true;
		VortInformoj rezulta = radikoj[i];
		char sxablo = rezulta.kunmetado;
		int kat = rezulta.karaktero;		//vortkategorio
		
		if (sxablo == 'X') {
			return false;
		}
		
		//sola radiko komence de la vorto
		if (i == 1 && rezulta.k == 0) {
			// A single root starting at position 0 covers the whole root part; it is accepted
			// unless it has form 'p' or karaktero 5.
			if (sxablo == 'p') {
				return false;
			} else if (kat == 5) {
				return false;
			} 
			return true;
		}
		
		//la sxablo 'N' ne permesas kunmetadon
		if (sxablo == 'N') {
			return false;
		}
		
		// 'P' kaj 'p' sxabloj
		if (sxablo == 'P' || sxablo == 'p') {
			return kontroluPrefikson(i);
		}

		// sufiksoj
		if (sxablo == 'S') {
			return kontroluSufikson(i);
		}
		
		// Numerals and participles get their own checks and never fall through to the verb, noun
		// or adjective rules.
		if (kat == 4) {
			return kontroluNumeron(i);
		}
		
		if (kat == 5) {
			return kontroluParticipon(i);
		} 
		
		
		// A root whose karaktero is in several groups passes if any one applicable check accepts
		// it.
		if (estasVerba(kat) && kontroluVerbon(i))
			return true;
		
		if (estasSubstantiva(kat) && kontroluSubstantivon(i))
			return true;
		
		if (estasAdjektiva(kat) && kontroluAdjektivon(i))
			return true;
		
		return false;
		
	}
	
	
	/**
	 * Permesas el la ricevita bajto-tabelo akiri datumo-informojn.
	 * @param listeroJRD La bajto-tabelo.
	 * @param pozicio Vortinformo-komenco
	 * @param longeco La longeco de 1 vortinformo.
	 * @param vinf Cxi tien kolokigxas la datumoj.
	 */
	@Override
	void akiruVortInformojn(byte[] listeroJRD, int pozicio, int longeco, VortInformoj vinf) {
		// The first longeco bytes are skipped, then longeco/3 bytes fill pozDiv, followed by seven
		// one-byte fields. For example, longeco 6 reads two pozDiv bytes, and the fields start at
		// pozicio + 8.
		int counter = longeco / 3;
		vinf.pozDiv = new int[counter];
		pozicio += longeco;
		for (int i=0; i<counter; i++) {
			vinf.pozDiv[i] = listeroJRD[pozicio++];
		}
		vinf.majuskleco = listeroJRD[pozicio++];
		vinf.karaktero = listeroJRD[pozicio++];
		// Masking with 0xff reads the byte as 0..255, so a stored byte of -61 becomes signifo 195.
		// The unmasked fields keep Java's signed byte value.
		vinf.signifo = listeroJRD[pozicio++] & 0xff;
		vinf.signifo2 = listeroJRD[pozicio++] & 0xff;
		vinf.trans = (char)listeroJRD[pozicio++];
		vinf.kunmetado = (char)listeroJRD[pozicio++];
		vinf.kutimajFinaĵoj = (char)listeroJRD[pozicio++];
	}

	
	/**
	 * Plenigas la informojn pri vorto el nur ciferoj, kiun oni ne
	 * bezonas sercxi en la vortaro.
	 * @param dividita La ciferoj antau la finajxo.
	 * @param fin La finajxo.
	 * @param vinf Cxi tien kolokigxas la datumoj.
	 */
	void informojPorCiferoj(String dividita, String fin, VortInformoj vinf) {
		// Digit-only words skip the dictionary. The ending data from radikoj[0] is merged in, and
		// fixed root values mark the word as known.
		if (vinf != null) {
			viFinaĵo(radikoj[0], vinf);
			vinf.metuVorton(dividita);
			vinf.dividita = dividita + "/" + fin;
			vinf.signifo = 129;
			vinf.majuskleco = 0;
			vinf.trans = 'N';
			vinf.kutimajFinaĵoj = 6;
			vinf.konata = true;
			vinf.ikso = false;
		}
	}

}
