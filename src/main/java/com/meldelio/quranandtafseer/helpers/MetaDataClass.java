/*
 * Builds a new list of 114 MetaDataStrClass rows in surah order, so index i holds surah i+1;
 * Timings reads getAyas() from it with a zero-based index. Each row gives the surah number, its
 * verse count, its start offset, two further numbers, then the Arabic, English and transliterated
 * names and either Meccan or Medinan. The offsets chain: each start is the previous start plus the
 * previous verse count, ending at 6230 + 6 = 6236 verses in all.
 */
package com.meldelio.quranandtafseer.helpers;

import java.util.ArrayList;

/**
 * Metadata of the 114 surahs, in order.
 * <p>
 * Generated from the npm packages quran-meta 6.0.17 (MIT: ayah counts, revelation
 * order, ruku counts, Meccan/Medinan, English and transliterated names) and
 * quran-json 3.1.2 (CC-BY-4.0: Arabic names). start is the 0-based offset of the
 * surah's first verse in the whole Quran.
 */
public class MetaDataClass {

	/**
	 * Each call builds new row objects and a new list, so one caller can change or reorder its
	 * list without affecting another caller.
	 */
	public ArrayList<MetaDataStrClass> buildMetaDataClassList() {
		// The capacity of 114 matches the rows added below, so the backing array is not resized
		// while they are added.
		ArrayList<MetaDataStrClass> list = new ArrayList<MetaDataStrClass>(114);
		// get(0) is surah 1: start 0 and 7 verses put surah 2 at offset 7. Timings adds no header
		// row for index 0, so its table has 7 + 1 = 8 entries.
		list.add(new MetaDataStrClass(1, 7, 0, 5, 1, "الفاتحة", "The Opening", "Al-Faatiha", "Meccan"));
		// The start 7 equals 0 + 7. For index 1 Timings counts 286 + 1 = 287 rows and returns 288
		// times, the last at 287 × 5000 = 1,435,000 ms.
		list.add(new MetaDataStrClass(2, 286, 7, 87, 40, "البقرة", "The Cow", "Al-Baqara", "Medinan"));
		list.add(new MetaDataStrClass(3, 200, 293, 89, 20, "آل عمران", "The Family of Imraan", "Aal-i-Imraan", "Medinan"));
		list.add(new MetaDataStrClass(4, 176, 493, 92, 24, "النساء", "The Women", "An-Nisaa", "Medinan"));
		list.add(new MetaDataStrClass(5, 120, 669, 112, 16, "المائدة", "The Table", "Al-Maaida", "Medinan"));
		list.add(new MetaDataStrClass(6, 165, 789, 55, 20, "الأنعام", "The Cattle", "Al-An'aam", "Meccan"));
		list.add(new MetaDataStrClass(7, 206, 954, 39, 24, "الأعراف", "The Heights", "Al-A'raaf", "Meccan"));
		list.add(new MetaDataStrClass(8, 75, 1160, 88, 10, "الأنفال", "The Spoils of War", "Al-Anfaal", "Medinan"));
		// Index 8 is the other index Timings gives no header row: 129 rows and 130 entries, the
		// last at 645,000 ms.
		list.add(new MetaDataStrClass(9, 129, 1235, 113, 16, "التوبة", "The Repentance", "At-Tawba", "Medinan"));
		list.add(new MetaDataStrClass(10, 109, 1364, 51, 11, "يونس", "Jonas", "Yunus", "Meccan"));
		// The English and transliterated names can be identical, as here and in rows 20, 31, 36
		// and 47, so neither column by itself shows whether a name was translated.
		list.add(new MetaDataStrClass(11, 123, 1473, 52, 10, "هود", "Hud", "Hud", "Meccan"));
		list.add(new MetaDataStrClass(12, 111, 1596, 53, 12, "يوسف", "Joseph", "Yusuf", "Meccan"));
		list.add(new MetaDataStrClass(13, 43, 1707, 96, 6, "الرعد", "The Thunder", "Ar-Ra'd", "Medinan"));
		list.add(new MetaDataStrClass(14, 52, 1750, 72, 7, "ابراهيم", "Abraham", "Ibrahim", "Meccan"));
		list.add(new MetaDataStrClass(15, 99, 1802, 54, 6, "الحجر", "The Rock", "Al-Hijr", "Meccan"));
		list.add(new MetaDataStrClass(16, 128, 1901, 70, 16, "النحل", "The Bee", "An-Nahl", "Meccan"));
		list.add(new MetaDataStrClass(17, 111, 2029, 50, 12, "الإسراء", "The Night Journey", "Al-Israa", "Meccan"));
		list.add(new MetaDataStrClass(18, 110, 2140, 69, 12, "الكهف", "The Cave", "Al-Kahf", "Meccan"));
		list.add(new MetaDataStrClass(19, 98, 2250, 44, 6, "مريم", "Mary", "Maryam", "Meccan"));
		list.add(new MetaDataStrClass(20, 135, 2348, 45, 8, "طه", "Taa-Haa", "Taa-Haa", "Meccan"));
		list.add(new MetaDataStrClass(21, 112, 2483, 73, 7, "الأنبياء", "The Prophets", "Al-Anbiyaa", "Meccan"));
		list.add(new MetaDataStrClass(22, 78, 2595, 103, 10, "الحج", "The Pilgrimage", "Al-Hajj", "Medinan"));
		list.add(new MetaDataStrClass(23, 118, 2673, 74, 6, "المؤمنون", "The Believers", "Al-Muminoon", "Meccan"));
		list.add(new MetaDataStrClass(24, 64, 2791, 102, 9, "النور", "The Light", "An-Noor", "Medinan"));
		list.add(new MetaDataStrClass(25, 77, 2855, 42, 6, "الفرقان", "The Criterion", "Al-Furqaan", "Meccan"));
		list.add(new MetaDataStrClass(26, 227, 2932, 47, 11, "الشعراء", "The Poets", "Ash-Shu'araa", "Meccan"));
		list.add(new MetaDataStrClass(27, 93, 3159, 48, 7, "النمل", "The Ant", "An-Naml", "Meccan"));
		list.add(new MetaDataStrClass(28, 88, 3252, 49, 8, "القصص", "The Stories", "Al-Qasas", "Meccan"));
		list.add(new MetaDataStrClass(29, 69, 3340, 85, 7, "العنكبوت", "The Spider", "Al-Ankaboot", "Meccan"));
		list.add(new MetaDataStrClass(30, 60, 3409, 84, 6, "الروم", "The Romans", "Ar-Room", "Meccan"));
		list.add(new MetaDataStrClass(31, 34, 3469, 57, 3, "لقمان", "Luqman", "Luqman", "Meccan"));
		list.add(new MetaDataStrClass(32, 30, 3503, 75, 3, "السجدة", "The Prostration", "As-Sajda", "Meccan"));
		list.add(new MetaDataStrClass(33, 73, 3533, 90, 9, "الأحزاب", "The Clans", "Al-Ahzaab", "Medinan"));
		list.add(new MetaDataStrClass(34, 54, 3606, 58, 6, "سبإ", "Sheba", "Saba", "Meccan"));
		list.add(new MetaDataStrClass(35, 45, 3660, 43, 5, "فاطر", "The Originator", "Faatir", "Meccan"));
		list.add(new MetaDataStrClass(36, 83, 3705, 41, 5, "يس", "Yaseen", "Yaseen", "Meccan"));
		// Names contain spaces, apostrophes and, in rows 97 and 103, commas, so any code that
		// splits these strings or builds file names from them must allow for such characters.
		list.add(new MetaDataStrClass(37, 182, 3788, 56, 5, "الصافات", "Those drawn up in Ranks", "As-Saaffaat", "Meccan"));
		// Some Arabic names are a single letter, as here and in row 50, so a length check cannot
		// reject short names.
		list.add(new MetaDataStrClass(38, 88, 3970, 38, 5, "ص", "The letter Saad", "Saad", "Meccan"));
		list.add(new MetaDataStrClass(39, 75, 4058, 59, 8, "الزمر", "The Groups", "Az-Zumar", "Meccan"));
		list.add(new MetaDataStrClass(40, 85, 4133, 60, 9, "غافر", "The Forgiver", "Al-Ghaafir", "Meccan"));
		list.add(new MetaDataStrClass(41, 54, 4218, 61, 6, "فصلت", "Explained in detail", "Fussilat", "Meccan"));
		list.add(new MetaDataStrClass(42, 53, 4272, 62, 5, "الشورى", "Consultation", "Ash-Shura", "Meccan"));
		list.add(new MetaDataStrClass(43, 89, 4325, 63, 7, "الزخرف", "Ornaments of gold", "Az-Zukhruf", "Meccan"));
		list.add(new MetaDataStrClass(44, 59, 4414, 64, 3, "الدخان", "The Smoke", "Ad-Dukhaan", "Meccan"));
		list.add(new MetaDataStrClass(45, 37, 4473, 65, 4, "الجاثية", "Crouching", "Al-Jaathiya", "Meccan"));
		list.add(new MetaDataStrClass(46, 35, 4510, 66, 4, "الأحقاف", "The Dunes", "Al-Ahqaf", "Meccan"));
		list.add(new MetaDataStrClass(47, 38, 4545, 95, 4, "محمد", "Muhammad", "Muhammad", "Medinan"));
		list.add(new MetaDataStrClass(48, 29, 4583, 111, 4, "الفتح", "The Victory", "Al-Fath", "Medinan"));
		list.add(new MetaDataStrClass(49, 18, 4612, 106, 2, "الحجرات", "The Inner Apartments", "Al-Hujuraat", "Medinan"));
		list.add(new MetaDataStrClass(50, 45, 4630, 34, 3, "ق", "The letter Qaaf", "Qaaf", "Meccan"));
		list.add(new MetaDataStrClass(51, 60, 4675, 67, 3, "الذاريات", "The Winnowing Winds", "Adh-Dhaariyat", "Meccan"));
		list.add(new MetaDataStrClass(52, 49, 4735, 76, 2, "الطور", "The Mount", "At-Tur", "Meccan"));
		list.add(new MetaDataStrClass(53, 62, 4784, 23, 3, "النجم", "The Star", "An-Najm", "Meccan"));
		list.add(new MetaDataStrClass(54, 55, 4846, 37, 3, "القمر", "The Moon", "Al-Qamar", "Meccan"));
		list.add(new MetaDataStrClass(55, 78, 4901, 97, 3, "الرحمن", "The Beneficent", "Ar-Rahmaan", "Medinan"));
		list.add(new MetaDataStrClass(56, 96, 4979, 46, 3, "الواقعة", "The Inevitable", "Al-Waaqia", "Meccan"));
		list.add(new MetaDataStrClass(57, 29, 5075, 94, 4, "الحديد", "The Iron", "Al-Hadid", "Medinan"));
		list.add(new MetaDataStrClass(58, 22, 5104, 105, 3, "المجادلة", "The Pleading Woman", "Al-Mujaadila", "Medinan"));
		list.add(new MetaDataStrClass(59, 24, 5126, 101, 3, "الحشر", "The Exile", "Al-Hashr", "Medinan"));
		list.add(new MetaDataStrClass(60, 13, 5150, 91, 2, "الممتحنة", "She that is to be examined", "Al-Mumtahana", "Medinan"));
		list.add(new MetaDataStrClass(61, 14, 5163, 109, 2, "الصف", "The Ranks", "As-Saff", "Medinan"));
		list.add(new MetaDataStrClass(62, 11, 5177, 110, 2, "الجمعة", "Friday", "Al-Jumu'a", "Medinan"));
		list.add(new MetaDataStrClass(63, 11, 5188, 104, 2, "المنافقون", "The Hypocrites", "Al-Munaafiqoon", "Medinan"));
		list.add(new MetaDataStrClass(64, 18, 5199, 108, 2, "التغابن", "Mutual Disillusion", "At-Taghaabun", "Medinan"));
		list.add(new MetaDataStrClass(65, 12, 5217, 99, 2, "الطلاق", "Divorce", "At-Talaaq", "Medinan"));
		list.add(new MetaDataStrClass(66, 12, 5229, 107, 2, "التحريم", "The Prohibition", "At-Tahrim", "Medinan"));
		list.add(new MetaDataStrClass(67, 30, 5241, 77, 2, "الملك", "The Sovereignty", "Al-Mulk", "Meccan"));
		list.add(new MetaDataStrClass(68, 52, 5271, 2, 2, "القلم", "The Pen", "Al-Qalam", "Meccan"));
		list.add(new MetaDataStrClass(69, 52, 5323, 78, 2, "الحاقة", "The Reality", "Al-Haaqqa", "Meccan"));
		list.add(new MetaDataStrClass(70, 44, 5375, 79, 2, "المعارج", "The Ascending Stairways", "Al-Ma'aarij", "Meccan"));
		list.add(new MetaDataStrClass(71, 28, 5419, 71, 2, "نوح", "Noah", "Nooh", "Meccan"));
		list.add(new MetaDataStrClass(72, 28, 5447, 40, 2, "الجن", "The Jinn", "Al-Jinn", "Meccan"));
		list.add(new MetaDataStrClass(73, 20, 5475, 3, 2, "المزمل", "The Enshrouded One", "Al-Muzzammil", "Meccan"));
		list.add(new MetaDataStrClass(74, 56, 5495, 4, 2, "المدثر", "The Cloaked One", "Al-Muddaththir", "Meccan"));
		list.add(new MetaDataStrClass(75, 40, 5551, 31, 2, "القيامة", "The Resurrection", "Al-Qiyaama", "Meccan"));
		list.add(new MetaDataStrClass(76, 31, 5591, 98, 2, "الانسان", "Man", "Al-Insaan", "Medinan"));
		list.add(new MetaDataStrClass(77, 50, 5622, 33, 2, "المرسلات", "The Emissaries", "Al-Mursalaat", "Meccan"));
		list.add(new MetaDataStrClass(78, 40, 5672, 80, 2, "النبإ", "The Announcement", "An-Naba", "Meccan"));
		list.add(new MetaDataStrClass(79, 46, 5712, 81, 2, "النازعات", "Those who drag forth", "An-Naazi'aat", "Meccan"));
		list.add(new MetaDataStrClass(80, 42, 5758, 24, 1, "عبس", "He frowned", "Abasa", "Meccan"));
		list.add(new MetaDataStrClass(81, 29, 5800, 7, 1, "التكوير", "The Overthrowing", "At-Takwir", "Meccan"));
		list.add(new MetaDataStrClass(82, 19, 5829, 82, 1, "الإنفطار", "The Cleaving", "Al-Infitaar", "Meccan"));
		list.add(new MetaDataStrClass(83, 36, 5848, 86, 1, "المطففين", "Defrauding", "Al-Mutaffifin", "Meccan"));
		list.add(new MetaDataStrClass(84, 25, 5884, 83, 1, "الإنشقاق", "The Splitting Open", "Al-Inshiqaaq", "Meccan"));
		list.add(new MetaDataStrClass(85, 22, 5909, 27, 1, "البروج", "The Constellations", "Al-Burooj", "Meccan"));
		list.add(new MetaDataStrClass(86, 17, 5931, 36, 1, "الطارق", "The Morning Star", "At-Taariq", "Meccan"));
		list.add(new MetaDataStrClass(87, 19, 5948, 8, 1, "الأعلى", "The Most High", "Al-A'laa", "Meccan"));
		list.add(new MetaDataStrClass(88, 26, 5967, 68, 1, "الغاشية", "The Overwhelming", "Al-Ghaashiya", "Meccan"));
		// English names repeat ("The Dawn" here and in row 113), so only the first column, which
		// runs 1 to 114 without gaps, can serve as a key.
		list.add(new MetaDataStrClass(89, 30, 5993, 10, 1, "الفجر", "The Dawn", "Al-Fajr", "Meccan"));
		list.add(new MetaDataStrClass(90, 20, 6023, 35, 1, "البلد", "The City", "Al-Balad", "Meccan"));
		list.add(new MetaDataStrClass(91, 15, 6043, 26, 1, "الشمس", "The Sun", "Ash-Shams", "Meccan"));
		list.add(new MetaDataStrClass(92, 21, 6058, 9, 1, "الليل", "The Night", "Al-Lail", "Meccan"));
		list.add(new MetaDataStrClass(93, 11, 6079, 11, 1, "الضحى", "The Morning Hours", "Ad-Dhuhaa", "Meccan"));
		list.add(new MetaDataStrClass(94, 8, 6090, 12, 1, "الشرح", "The Consolation", "Ash-Sharh", "Meccan"));
		list.add(new MetaDataStrClass(95, 8, 6098, 28, 1, "التين", "The Fig", "At-Tin", "Meccan"));
		list.add(new MetaDataStrClass(96, 19, 6106, 1, 1, "العلق", "The Clot", "Al-Alaq", "Meccan"));
		list.add(new MetaDataStrClass(97, 5, 6125, 25, 1, "القدر", "The Power, Fate", "Al-Qadr", "Meccan"));
		list.add(new MetaDataStrClass(98, 8, 6130, 100, 1, "البينة", "The Evidence", "Al-Bayyina", "Medinan"));
		list.add(new MetaDataStrClass(99, 8, 6138, 93, 1, "الزلزلة", "The Earthquake", "Az-Zalzala", "Medinan"));
		list.add(new MetaDataStrClass(100, 11, 6146, 14, 1, "العاديات", "The Chargers", "Al-Aadiyaat", "Meccan"));
		list.add(new MetaDataStrClass(101, 11, 6157, 30, 1, "القارعة", "The Calamity", "Al-Qaari'a", "Meccan"));
		list.add(new MetaDataStrClass(102, 8, 6168, 16, 1, "التكاثر", "Competition", "At-Takaathur", "Meccan"));
		list.add(new MetaDataStrClass(103, 3, 6176, 13, 1, "العصر", "The Declining Day, Epoch", "Al-Asr", "Meccan"));
		list.add(new MetaDataStrClass(104, 9, 6179, 32, 1, "الهمزة", "The Traducer", "Al-Humaza", "Meccan"));
		list.add(new MetaDataStrClass(105, 5, 6188, 19, 1, "الفيل", "The Elephant", "Al-Fil", "Meccan"));
		list.add(new MetaDataStrClass(106, 4, 6193, 29, 1, "قريش", "Quraysh", "Quraish", "Meccan"));
		list.add(new MetaDataStrClass(107, 7, 6197, 17, 1, "الماعون", "Almsgiving", "Al-Maa'un", "Meccan"));
		list.add(new MetaDataStrClass(108, 3, 6204, 15, 1, "الكوثر", "Abundance", "Al-Kawthar", "Meccan"));
		list.add(new MetaDataStrClass(109, 6, 6207, 18, 1, "الكافرون", "The Disbelievers", "Al-Kaafiroon", "Meccan"));
		// In every row the last column is exactly "Meccan" or "Medinan", so comparisons on it must
		// use that spelling.
		list.add(new MetaDataStrClass(110, 3, 6213, 114, 1, "النصر", "Divine Support", "An-Nasr", "Medinan"));
		list.add(new MetaDataStrClass(111, 5, 6216, 6, 1, "المسد", "The Palm Fibre", "Al-Masad", "Meccan"));
		list.add(new MetaDataStrClass(112, 4, 6221, 22, 1, "الإخلاص", "Sincerity", "Al-Ikhlaas", "Meccan"));
		list.add(new MetaDataStrClass(113, 5, 6225, 20, 1, "الفلق", "The Dawn", "Al-Falaq", "Meccan"));
		// The last start, 6230, plus 6 verses gives the 6236 total, and the list size of 114
		// bounds any index passed to get.
		list.add(new MetaDataStrClass(114, 6, 6230, 21, 1, "الناس", "Mankind", "An-Naas", "Meccan"));
		return list;
	}
}
