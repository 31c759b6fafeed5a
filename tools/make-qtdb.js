// make-qtdb.js: builds the app's SQLite asset src/main/assets/qtdb (tables quran,
// tafseer, ahsanulbayan) from the npm package quran-json 3.1.2 (CC-BY-4.0: Arabic
// text, English and Urdu translations, transliteration). The tafseer texts are short
// sample entries written for this app, not a real commentary.
// Run: cd tools && npm install --no-save quran-json@3.1.2 better-sqlite3@12 && node make-qtdb.js
const fs = require('fs'), path = require('path'), Database = require('better-sqlite3');
const dist = path.dirname(require.resolve('quran-json/package.json')) + '/dist/';
const load = f => JSON.parse(fs.readFileSync(dist + f, 'utf8'));
const [ar, en, ur, tl] = ['quran.json', 'quran_en.json', 'quran_ur.json', 'quran_transliteration.json'].map(load);
const out = path.join(__dirname, '../src/main/assets/qtdb');
fs.rmSync(out, { force: true });
const db = new Database(out);
db.exec(`CREATE TABLE quran(_id INTEGER PRIMARY KEY, chapter INTEGER, verse INTEGER, arabic TEXT,
  cleanarabic TEXT, translation TEXT, transliteration TEXT, transliteration4 TEXT, translation_urdu TEXT,
  translation_roman_urdu TEXT, bookmark INTEGER, notes TEXT);
CREATE TABLE tafseer(_id INTEGER PRIMARY KEY, chapter INTEGER, topic INTEGER, title TEXT, description TEXT);
CREATE TABLE ahsanulbayan(chapter INTEGER, verse INTEGER, translation_urdu TEXT, tafseer_urdu TEXT);`);
const clean = s => s.replace(/[\u064B-\u065F\u0670\u06D6-\u06ED\u0640]/g, '').replace(/\u0671/g, '\u0627');
// Same steps as the app's Java search normalisation (String.replace = replace all).
const norm = s => [' ', 'aaaa', 'aaa', 'aa', 'eeee', 'eee', 'ee']
  .reduce((t, k) => t.split(k).join(k === ' ' ? '' : k[0]), s);
const sample = [1, 112, 113, 114];
const insQ = db.prepare('INSERT INTO quran VALUES (?,?,?,?,?,?,?,?,?,\'\',0,\'\')');
const insA = db.prepare('INSERT INTO ahsanulbayan VALUES (?,?,?,?)');
const insT = db.prepare('INSERT INTO tafseer(chapter, topic, title, description) VALUES (?,?,?,?)');
const note = v => `یہ اس ایپ کے لیے نمونے کی تفسیری عبارت ہے۔ (آیت ${v})`;
const topics = {
  1: ['Introduction', 'Praise and guidance', 'The straight path'],
  112: ['Introduction', 'The oneness of God'],
  113: ['Introduction', 'Seeking refuge'],
  114: ['Introduction', 'The whisperer'],
};
db.transaction(() => {
  let id = 0;
  const bismillah = ur[0].verses[0].translation;
  ar.forEach((ch, c) => {
    const n = ch.id;
    if (n !== 1 && n !== 9) insA.run(n, 0, bismillah, '');
    ch.verses.forEach((v, i) => {
      const t = tl[c].verses[i].transliteration, u = ur[c].verses[i].translation;
      insQ.run(++id, n, v.id, v.text, clean(v.text), en[c].verses[i].translation, t, norm(t), u);
      insA.run(n, v.id, u, sample.includes(n) ? note(v.id) : '');
    });
  });
  if (id !== 6236) throw new Error('verse count ' + id);
  for (const c of sample) topics[c].forEach((title, i) => insT.run(c, i + 1, title,
    `<p><b>${title}</b> (Surah ${c}, topic ${i + 1}).</p><p>This is a sample entry written for this app. ` +
    `It is not a real commentary (tafseer); please consult a qualified source.</p>`));
})();
db.exec('VACUUM');
db.close();
console.log('wrote', out, fs.statSync(out).size, 'bytes');
