-- Stand-in for the app's server data: a small sample question bank (load after schema.sql).
INSERT INTO cs_tbl_domains (id, domain) VALUES
    (1, 'Infirmier'), (2, 'Sage-femme'), (3, 'Aide-soignant');

INSERT INTO cs_tbl_subdomains (id_subdomain, id, subdomain, order_subdomain) VALUES
    (1, 1, 'Calcul de doses', 1),
    (2, 1, 'Hygiène hospitalière', 2),
    (3, 1, 'Anatomie', 3),
    (4, 2, 'Obstétrique', 4),
    (5, 2, 'Néonatologie', 5),
    (6, 3, 'Soins d''hygiène et de confort', 6);

-- 25 questions (two series) for "Calcul de doses"; answer4 is NULL for every third one, answer5 blank
INSERT INTO cs_tbl_qs (id_subdomain, question, answer1, answer2, answer3, answer4, answer5, source, choose1, choose2)
WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM n WHERE i < 25)
SELECT 1, CONCAT('Une solution est dosée à 10 mg/mL. Quel volume contient ', i * 10, ' mg ?'),
       CONCAT(i, ' mL'), CONCAT(i * 10, ' mL'), CONCAT(i * 100, ' mL'),
       IF(i % 3 = 0, NULL, CONCAT(i, ',5 mL')), '', 'Règle de trois', i % 4, i % 2
FROM n;

INSERT INTO cs_tbl_qs (id_subdomain, question, answer1, answer2, answer3, answer4, answer5, source) VALUES
    (2, 'Quelle est la durée minimale d''une friction hydro-alcoolique ?', '5 secondes', '30 secondes', '3 minutes', NULL, NULL, 'Recommandations d''hygiène des mains'),
    (2, 'Quels déchets vont dans la filière DASRI ?', 'Les piquants-coupants', 'Les emballages en carton', 'Les compresses souillées de sang', 'Les journaux', '', 'Gestion des déchets de soins'),
    (2, 'Le port de bijoux aux mains pendant les soins est :', 'Recommandé', 'Interdit', 'Sans importance', NULL, NULL, 'Précautions standard'),
    (3, 'Combien de vertèbres cervicales compte le rachis ?', '5', '7', '12', '33', NULL, 'Anatomie du rachis'),
    (3, 'Quel os forme la cuisse ?', 'Le tibia', 'Le fémur', 'L''humérus', NULL, NULL, 'Anatomie du membre inférieur'),
    (4, 'Quelle est la durée moyenne d''une grossesse en semaines d''aménorrhée ?', '36 SA', '41 SA', '45 SA', NULL, NULL, 'Suivi de grossesse'),
    (4, 'Le premier trimestre se termine à :', '12 SA', '14 SA', '24 SA', '28 SA', '', 'Suivi de grossesse'),
    (4, 'Quel examen dépiste le diabète gestationnel ?', 'L''HGPO', 'La NFS', 'L''ECBU', NULL, NULL, 'Dépistages de la grossesse'),
    (5, 'Le score d''Apgar est évalué à :', '1, 5 et 10 minutes', '1 heure', '24 heures', NULL, NULL, 'Accueil du nouveau-né'),
    (5, 'Une fréquence cardiaque normale du nouveau-né est de :', '60 à 80 /min', '120 à 160 /min', '180 à 220 /min', NULL, NULL, 'Accueil du nouveau-né'),
    (6, 'La toilette se fait :', 'Du plus propre au plus sale', 'Du plus sale au plus propre', 'Dans n''importe quel ordre', NULL, NULL, 'Soins d''hygiène'),
    (6, 'La prévention des escarres repose sur :', 'Les changements de position', 'Le massage des rougeurs', 'L''alitement strict', 'Une bonne hydratation', '', 'Prévention des escarres');

-- read by the main screen; the ad ids go to the ad stand-ins, which show nothing
INSERT INTO cs_tbl_IdAds (appName, adType, Ad_id) VALUES
    ('Concours santé', 'interstitial1', 'sample-interstitial'),
    ('Concours santé', 'showBanners', 'true'),
    ('Concours santé', 'bannerOnQS', 'true'),
    ('Concours santé', 'bannerOnQSTop', 'false'),
    ('Concours santé', 'showInAppUpdate', 'false'),
    ('Concours santé', 'showInAppReview', 'false');
